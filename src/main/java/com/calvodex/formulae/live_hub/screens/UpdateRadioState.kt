package com.calvodex.formulae.live_hub.screens

import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity
import com.calvodex.formulae.live_hub.screens.LiveHubViewModel.Companion.getScreenState

internal class UpdateRadioState(
    private val model: LiveHubViewModel,
    private val driverRadio: DriverRadioEntity?,
) : (LiveHubState) -> LiveHubState {
    /**
     * A null radio means not playing with an empty TLA. The base state is read from the model, and
     * the given state is ignored.
     */
    override fun invoke(state: LiveHubState): LiveHubState = getScreenState(model).copy(
        radioPlaying = driverRadio != null,
        radioDriverTla = driverRadio?.driverTla.orEmpty(),
    )
}
