/*
 * Immutable state for the drivers list screen. It defaults to loading, with neither an error nor a
 * drivers list, and also serves as a ViewModelAction.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity

data class DriversListScreenState(
    val isLoading: Boolean = true,
    val error: ErrorType? = null,
    val drivers: DriverListEntity? = null
) : ViewModelAction
