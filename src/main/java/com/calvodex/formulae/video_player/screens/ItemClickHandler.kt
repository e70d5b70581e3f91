/*
 * Item click callback that ignores the clicked video entity and always sends
 * VideoPlayerEvent2.PlayerBack to onAction.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

private class ItemClickHandler(
    private val onAction: (VideoPlayerEvent2) -> Unit,
) : (VideoPlayerVideoEntity) -> Unit {
    override fun invoke(videoEntity: VideoPlayerVideoEntity) {
        onAction(VideoPlayerEvent2.PlayerBack)
    }
}
