/*
 * Copies title and playlistId from a ViewAllVideosClick into a ViewAllVideosClicked screen event;
 * any other event subtype makes the cast throw.
 */
package com.calvodex.formulae.latest.screens

internal class ViewAllVideosStateMapper(
    private val event: LatestEvent,
) : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent {
        val clicked = event as LatestEvent.ViewAllVideosClick
        return LatestScreenEvent.ViewAllVideosClicked(
            title = clicked.title,
            playlistId = clicked.playlistId
        )
    }
}
