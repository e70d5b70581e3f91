/*
 * Immutable snapshot of the races screen, changed only by copying, and usable as a
 * ViewModelAction.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.sports_domain.entity.RaceEntity

data class RacesScreenState(
    val tabList: List<RacesSection>,
    val isLoading: Boolean = false,
    val currentTabIndex: Int = 0,
    val calendarUrl: String = "",
    val error: ErrorType? = null,
    val racesList: List<RaceEntity> = listOf()
) : ViewModelAction
