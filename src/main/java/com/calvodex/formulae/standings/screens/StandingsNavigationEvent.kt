/*
 * Navigation events for the standings screen; OpenTeamDetails carries a teamId string.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class StandingsNavigationEvent : ViewModelState {
    data class OpenTeamDetails(val teamId: String) : StandingsNavigationEvent()
}
