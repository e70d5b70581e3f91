/*
 * Exposes FragmentWithTabs's details property as an internal reference for the home feature.
 */
package com.calvodex.formulae.features.home

import com.calvodex.formulae.common.ui.base.fragemtwithtabs.FragmentWithTabs

internal val CenterDetailsProperty = FragmentWithTabs::details
