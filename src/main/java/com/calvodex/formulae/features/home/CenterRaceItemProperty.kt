/*
 * Exposes FragmentWithTabs's raceItem property as an internal reference for the home feature.
 */
package com.calvodex.formulae.features.home

import com.calvodex.formulae.common.ui.base.fragemtwithtabs.FragmentWithTabs

internal val CenterRaceItemProperty = FragmentWithTabs::raceItem
