/*
 * Forwards a ViewAllArticlesClick with the given title and playlistId, which
 * ViewAllArticlesStateMapper copies into a ViewAllArticlesClicked event.
 */
package com.calvodex.formulae.latest.screens

internal class TitleLongEventEmitterAlt(
    private val onEvent: (LatestEvent) -> Unit,
) : (String, Long) -> Unit {
    override fun invoke(title: String, playlistId: Long) {
        onEvent(
            LatestEvent.ViewAllArticlesClick(
                title = title,
                playlistId = playlistId
            )
        )
    }
}
