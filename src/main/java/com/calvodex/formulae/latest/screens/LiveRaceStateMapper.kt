/*
 * Maps a LiveRaceClick's indexTab to the tabIndex of an OpenLiveRaceHub event; any other event
 * subtype makes the cast throw.
 */
package com.calvodex.formulae.latest.screens

internal class LiveRaceStateMapper(
    private val event: LatestEvent,
) : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent = LatestScreenEvent.OpenLiveRaceHub(
        tabIndex = (event as LatestEvent.LiveRaceClick).indexTab
    )
}
