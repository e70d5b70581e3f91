/*
 * Wraps each (title, playlistId) call in a ViewAllArticlesClick event and passes it to onEvent.
 */
package com.calvodex.formulae.latest.screens

class ViewAllArticlesHandler(
    private val onEvent: (LatestEvent) -> Unit
) : (String, Long) -> Unit {

    override fun invoke(title: String, playlistId: Long) {
        onEvent(LatestEvent.ViewAllArticlesClick(title, playlistId))
    }
}
