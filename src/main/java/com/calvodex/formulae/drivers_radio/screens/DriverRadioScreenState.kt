/*
 * Holds the driver radio screen's state: favourite and full driver lists, loading and error flags,
 * and the playing driver. Lists may contain nulls; isLoading defaults to true.
 */
package com.calvodex.formulae.drivers_radio.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity

data class DriverRadioScreenState(
    val favFollowingDriversItems: List<DriverRadioEntity?> = emptyList(),
    val allDriversItems: List<DriverRadioEntity?> = emptyList(),
    val isLoading: Boolean = true,
    val error: ErrorType? = null,
    val currentDriverId: Long? = null,
    val isRadioPlaying: Boolean = false
) : ViewModelState
