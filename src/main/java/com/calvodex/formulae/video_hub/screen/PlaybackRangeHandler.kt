/*
 * Turns a three-argument callback into a VideoClick event built from the first two arguments,
 * ignoring the flag.
 */
package com.calvodex.formulae.video_hub.screen

class PlaybackRangeHandler(
    val onAction: (VideosEvent) -> Unit
) : (Long, Long, Boolean) -> Unit {
    override fun invoke(tag: Long, contentId: Long, isVod: Boolean) {
        onAction(VideosEvent.VideoClick(tag, contentId))
    }
}
