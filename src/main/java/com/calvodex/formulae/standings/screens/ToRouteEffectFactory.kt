package com.calvodex.formulae.standings.screens

internal class ToRouteEffectFactory(private val source: StandingsScreenEvent) : () -> StandingsNavigationEvent {
    override fun invoke(): StandingsNavigationEvent {
        // Throws ClassCastException unless source is a DriverClicked event.
        return StandingsNavigationEvent.OpenDriverDetails((source as StandingsScreenEvent.DriverClicked).driver.driverId)
    }
}
