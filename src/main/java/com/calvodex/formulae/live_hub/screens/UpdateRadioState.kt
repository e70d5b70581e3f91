/*
 * Maps a driver radio entity onto the radio fields. A non-null entity means the radio is playing
 * and shows its driverTla, while null gives false and an empty driverTla. Like the other reducers,
 * it copies the view model's current state.
 */
package com.calvodex.formulae.live_hub.screens

import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity
import com.calvodex.formulae.live_hub.screens.LiveHubViewModel.Companion.getScreenState

internal class UpdateRadioState(
    private val model: LiveHubViewModel,
    private val driverRadio: DriverRadioEntity?,
) : (LiveHubScreenState) -> LiveHubScreenState {
    override fun invoke(state: LiveHubScreenState): LiveHubScreenState = getScreenState(model).copy(
        isRadioPlaying = driverRadio != null,
        driverTla = driverRadio?.driverTla.orEmpty(),
    )
}
