/*
 * Exposes FragmentWithTabs's fromPush property as an internal reference for the home feature.
 */
package com.calvodex.formulae.features.home

import com.calvodex.formulae.common.ui.base.fragemtwithtabs.FragmentWithTabs

internal val CenterFromPushProperty = FragmentWithTabs::fromPush
