package com.calvodex.formulae.live_hub.screens

import android.os.Bundle
import com.calvodex.formulae.drivers_radio_domain.entity.ActualDriverEntity
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity

private class PlayOrStopDriverRadioLambda(
    private val driver: DriverRadioEntity
) : () -> Any {

    /**
     * A driver that fromDriverRadioEntity cannot map still yields an event, with Bundle.EMPTY as
     * payload.
     */
    override fun invoke(): Any = LiveHubEvent.PlayOrStopDriverRadio(
        ActualDriverEntity
            .fromDriverRadioEntity(driver)
            ?.toBundle()
            ?: Bundle.EMPTY
    )

}
