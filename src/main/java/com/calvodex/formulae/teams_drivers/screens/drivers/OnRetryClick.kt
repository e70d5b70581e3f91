package com.calvodex.formulae.teams_drivers.screens.drivers

/**
 * Dispatches [DriverDetailsEvent.OnBack] through the [onAction] callback.
 */
class OnRetryClick(
    private val onAction: (DriverDetailsEvent) -> Unit,
) : () -> Unit {
    /**
     * Reads no state; every call dispatches the same single event.
     */
    override fun invoke() {
        onAction(DriverDetailsEvent.OnBack)
    }
}
