/*
 * User events for the team standings screen. BackPressed, RetryClicked and RefreshClicked carry no
 * data, while TeamClicked carries a TeamStandingsEntity and also implements ScopedViewModelEvent.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.sports_domain.entity.TeamStandingsEntity

sealed class StandingsTeamsEvent : ViewModelEvent {
    object BackPressed : StandingsTeamsEvent()
    object RetryClicked : StandingsTeamsEvent()
    object RefreshClicked : StandingsTeamsEvent()
    data class TeamClicked(val team: TeamStandingsEntity) : StandingsTeamsEvent(), ScopedViewModelEvent
}
