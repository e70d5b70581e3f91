/*
 * Lists the events the teams list view model handles: a click on a team, which carries that team,
 * and a refresh request.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.teams_drivers_domain.entity.TeamEntity

sealed class TeamsListAction : ViewModelEvent {

    /**
     * Only TeamClicked is also a ScopedViewModelEvent; RefreshAction is not.
     */
    data class TeamClicked(val team: TeamEntity) : TeamsListAction(), ScopedViewModelEvent
    object RefreshAction : TeamsListAction()
}
