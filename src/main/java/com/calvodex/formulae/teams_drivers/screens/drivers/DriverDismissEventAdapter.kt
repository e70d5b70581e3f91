/*
 * Forwards DriverDetailsEvent.OnRetry to the handler each time it is invoked.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

class DriverDismissEventAdapter(
    private val onEvent: (DriverDetailsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(DriverDetailsEvent.OnRetry)
    }
}
