/*
 * Wraps an event callback as a no-argument function, so it fits any plain click-lambda parameter.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

/**
 * Dispatches [DriverDetailsEvent.OnViewAllVideos] through the [onAction] callback.
 */
class OnShareClick(
    private val onAction: (DriverDetailsEvent) -> Unit,
) : () -> Unit {
    /**
     * Holds no state, so every call sends the same event again.
     */
    override fun invoke() {
        onAction(DriverDetailsEvent.OnViewAllVideos)
    }
}
