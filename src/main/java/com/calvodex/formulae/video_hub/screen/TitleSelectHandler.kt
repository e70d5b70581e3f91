/*
 * Adapts a title and playlist id callback into a ViewAllClick event sent to onAction.
 */
package com.calvodex.formulae.video_hub.screen

class TitleSelectHandler(
    val onAction: (VideosEvent) -> Unit
) : (String, Long) -> Unit {
    override fun invoke(title: String, playlistId: Long) {
        onAction(VideosEvent.ViewAllClick(title, playlistId))
    }
}
