/*
 * Builds screen state as a copy of the view model's current state, with isRadioPlaying true
 * exactly when a driver was supplied.
 */
package com.calvodex.formulae.drivers_radio.screens

import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity

class ScreenStateUpdater(
    private val viewModel: DriversRadioViewModel,
    private val driver: DriverRadioEntity?
) : (DriverRadioScreenState) -> DriverRadioScreenState {
    override fun invoke(inState: DriverRadioScreenState): DriverRadioScreenState =
        viewModel.state.copy(isRadioPlaying = driver != null)
}
