/*
 * Copies title and playlistId from a ViewAllArticlesClick into a ViewAllArticlesClicked screen
 * event; any other event subtype makes the cast throw.
 */
package com.calvodex.formulae.latest.screens

internal class ViewAllArticlesStateMapper(
    private val event: LatestEvent,
) : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent {
        val clicked = event as LatestEvent.ViewAllArticlesClick
        return LatestScreenEvent.ViewAllArticlesClicked(
            title = clicked.title,
            playlistId = clicked.playlistId
        )
    }
}
