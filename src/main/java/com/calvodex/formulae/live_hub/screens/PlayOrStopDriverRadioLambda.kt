/*
 * Builds a PlayOrStopDriverRadio event for a possibly null driver, with that driver packed into a
 * Bundle.
 */
package com.calvodex.formulae.live_hub.screens

import android.os.Bundle
import com.calvodex.formulae.drivers_radio_domain.entity.ActualDriverEntity
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity

internal class PlayOrStopDriverRadioLambda(
    private val driver: DriverRadioEntity?
) : () -> LiveHubEvent {

    /**
     * If the ActualDriverEntity conversion yields null, the event falls back to Bundle.EMPTY
     * instead of a null payload.
     */
    override fun invoke(): LiveHubEvent = LiveHubEvent.PlayOrStopDriverRadio(
        ActualDriverEntity
            .fromDriverRadioEntity(driver)
            ?.toBundle()
            ?: Bundle.EMPTY
    )

}
