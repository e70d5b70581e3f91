/*
 * Builds a NextDriverRadio event for a possibly null driver, carrying that driver as a Bundle.
 */
package com.calvodex.formulae.live_hub.screens

import android.os.Bundle
import com.calvodex.formulae.drivers_radio_domain.entity.ActualDriverEntity
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity

internal class NextDriverRadioLambda(
    private val driver: DriverRadioEntity?
) : () -> LiveHubEvent {

    /**
     * If the ActualDriverEntity conversion yields null, the event carries Bundle.EMPTY, so its
     * payload is never null.
     */
    override fun invoke(): LiveHubEvent = LiveHubEvent.NextDriverRadio(
        ActualDriverEntity
            .fromDriverRadioEntity(driver)
            ?.toBundle()
            ?: Bundle.EMPTY
    )

}
