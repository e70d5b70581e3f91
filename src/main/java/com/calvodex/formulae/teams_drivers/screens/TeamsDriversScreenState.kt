/*
 * Holds the available tabs and the index of the tab currently shown.
 */
package com.calvodex.formulae.teams_drivers.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

data class TeamsDriversScreenState(
    val tabList: List<TeamsDriversTab>,
    val currentTabIndex: Int,
) : ViewModelState
