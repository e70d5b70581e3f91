/*
 * Holds the teams screen's UI state; defaults start loading with no error or teams, so the
 * composable first shows placeholder cards.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.teams_drivers_domain.entity.TeamListEntity

data class TeamsListScreenState(
    val isLoading: Boolean = true,
    val error: ErrorType? = null,
    val teams: TeamListEntity? = null
) : ViewModelAction
