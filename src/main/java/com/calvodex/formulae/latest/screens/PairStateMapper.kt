/*
 * Copies videoId and playlistId from a VideoClick into a VideoClicked screen event; the cast
 * requires the event to be a VideoClick.
 */
package com.calvodex.formulae.latest.screens

internal class PairStateMapper(
    private val event: LatestEvent,
) : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent {
        val clicked = event as LatestEvent.VideoClick
        return LatestScreenEvent.VideoClicked(
            videoId = clicked.videoId,
            playlistId = clicked.playlistId
        )
    }
}
