/*
 * Exposes FragmentWithTabs's initialViewPagerPosition property as an internal reference within the
 * home feature.
 */
package com.calvodex.formulae.features.home

import com.calvodex.formulae.common.ui.base.fragemtwithtabs.FragmentWithTabs

internal val CenterInitialPositionProperty = FragmentWithTabs::initialViewPagerPosition
