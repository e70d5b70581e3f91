/*
 * Click handler that wraps its driver in a DriverClicked action and sends it through onEvent on
 * every call.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import com.calvodex.formulae.teams_drivers_domain.entity.DriverEntity

internal class OpenDriverAction(
    private val onEvent: (DriversListAction) -> Unit,
    private val driver: DriverEntity
) : () -> Unit {
    override fun invoke() {
        onEvent(DriversListAction.DriverClicked(driver))
    }
}
