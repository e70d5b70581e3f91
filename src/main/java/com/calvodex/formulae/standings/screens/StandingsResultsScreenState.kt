/*
 * Holds the standings results screen state. A default instance has no races, no error and
 * isLoading true, so it starts in the loading state.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.sports_domain.entity.StandingsRaceEntity

data class StandingsResultsScreenState(
    val data: List<StandingsRaceEntity> = listOf(),
    val isLoading: Boolean = true,
    val error: ErrorType? = null
): ViewModelAction
