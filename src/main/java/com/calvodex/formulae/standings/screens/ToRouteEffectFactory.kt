/*
 * Produces, on each call, a navigation event that opens details for the driver in the captured
 * DriverClicked event; any other source event makes the cast throw.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.standings.screens.StandingsNavigationEvent2 as StandingsNavigationEvent

internal class ToRouteEffectFactory(private val source: StandingsScreenEvent) : () -> StandingsNavigationEvent {
    override fun invoke(): StandingsNavigationEvent {
        return StandingsNavigationEvent.OpenDriverDetails((source as StandingsScreenEvent.DriverClicked).driver.driverId)
    }
}
