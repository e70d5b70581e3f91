/*
 * Immutable team standings state; the defaults mean loading, with no teams, no season switchover
 * message and no error, and copy produces updated states.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.sports_domain.entity.TeamStandingsEntity

data class StandingsTeamsScreenState(
    val teams: List<TeamStandingsEntity> = emptyList(),
    val isLoading: Boolean = true,
    val showSeasonSwitchOverMessage: Boolean = false,
    val error: ErrorType? = null
) : ViewModelAction
