/*
 * Forwards a three-argument callback as a VideoClick event from its two ids; the boolean is
 * unused.
 */
package com.calvodex.formulae.video_hub.screen

class SeekPositionHandler(
    val onAction: (VideosEvent) -> Unit
) : (Long, Long, Boolean) -> Unit {
    override fun invoke(viewId: Long, contentId: Long, isLoaded: Boolean) {
        onAction(VideosEvent.VideoClick(viewId, contentId))
    }
}
