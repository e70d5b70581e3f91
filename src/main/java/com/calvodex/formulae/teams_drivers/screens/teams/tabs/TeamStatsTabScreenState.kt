/*
 * Holds the stats tab's UI state. The defaults start in loading with no error or content, so the
 * first render shows placeholder rows.
 */
package com.calvodex.formulae.teams_drivers.screens.teams.tabs

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.teams_drivers_common.components.TeamDriversStatsItemEntity

data class TeamStatsTabScreenState(
    val isLoading: Boolean = true,
    val error: ErrorType? = null,
    val content: List<TeamDriversStatsItemEntity>? = null
) : ViewModelAction
