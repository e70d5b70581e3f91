/*
 * Forwards a FavDashboardLatestClick with standing tab "drivers"; FirstFieldStateMapper carries
 * that string unchanged into the screen event.
 */
package com.calvodex.formulae.latest.screens

internal class DriversSectionEmitter(
    private val onEvent: (LatestEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(LatestEvent.FavDashboardLatestClick(standingTab = "drivers"))
    }
}
