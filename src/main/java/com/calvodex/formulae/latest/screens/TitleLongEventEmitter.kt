/*
 * Forwards a ViewAllVideosClick with the given title and playlistId, which
 * ViewAllVideosStateMapper copies into ViewAllVideosClicked.
 */
package com.calvodex.formulae.latest.screens

internal class TitleLongEventEmitter(
    private val onEvent: (LatestEvent) -> Unit,
) : (String, Long) -> Unit {
    override fun invoke(title: String, playlistId: Long) {
        onEvent(
            LatestEvent.ViewAllVideosClick(
                title = title,
                playlistId = playlistId
            )
        )
    }
}
