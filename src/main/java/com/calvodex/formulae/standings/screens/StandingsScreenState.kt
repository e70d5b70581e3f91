/*
 * Holds the tab list and the current tab's index, typed as a ViewModelAction.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction

data class StandingsScreenState(
    val tabList: List<StandingsTab>,
    val currentTabIndex: Int,
) : ViewModelAction
