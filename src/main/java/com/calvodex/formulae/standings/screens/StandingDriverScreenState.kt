/*
 * Immutable snapshot of the driver standings screen, carried as a ViewModelAction. A default
 * instance starts in loading, with no drivers, no error and the season message hidden.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.sports_domain.entity.DriverStandingsEntity

internal data class StandingDriverScreenState(
    val drivers: List<DriverStandingsEntity> = emptyList(),
    val isLoading: Boolean = true,
    val showSeasonSwitchOverMessage: Boolean = false,
    val error: ErrorType? = null
) : ViewModelAction {

    /**
     * Prints all four properties in declaration order, in the same shape a data class uses.
     */
    override fun toString(): String =
        "StandingDriverScreenState(drivers=$drivers, isLoading=$isLoading, showSeasonSwitchOverMessage=$showSeasonSwitchOverMessage, error=$error)"
}
