/*
 * Turns a boxset click into a BoxsetClicked screen event; the event must be a VideoBoxsetClick, or
 * the cast throws ClassCastException.
 */
package com.calvodex.formulae.latest.screens

internal class BoxsetStateMapper(
    private val event: LatestEvent,
) : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent = LatestScreenEvent.BoxsetClicked(
        playlistId = (event as LatestEvent.VideoBoxsetClick).playlistId
    )
}
