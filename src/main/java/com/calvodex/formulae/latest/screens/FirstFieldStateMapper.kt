/*
 * Copies the standingTab of a FavDashboardLatestClick into a FavDashboardLatestClicked screen
 * event; any other event subtype makes the cast throw ClassCastException.
 */
package com.calvodex.formulae.latest.screens

internal class FirstFieldStateMapper(
    private val event: LatestEvent,
) : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent = LatestScreenEvent.FavDashboardLatestClicked(
        standingTab = (event as LatestEvent.FavDashboardLatestClick).standingTab
    )
}
