/*
 * Forwards a FavDashboardLatestClick with standing tab "teams"; FirstFieldStateMapper carries that
 * string into the screen event.
 */
package com.calvodex.formulae.latest.screens

internal class TeamsSectionEmitter(
    private val onEvent: (LatestEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(LatestEvent.FavDashboardLatestClick(standingTab = "teams"))
    }
}
