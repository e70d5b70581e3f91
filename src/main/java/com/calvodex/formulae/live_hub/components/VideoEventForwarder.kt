/*
 * Adapts a video callback into a LiveHub action, wrapping each video entity in FullScreenClicked
 * and passing it to the captured handler.
 */
package com.calvodex.formulae.live_hub.components

import com.calvodex.formulae.live_hub.screens.LiveHubAction
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

internal class VideoEventForwarder(private val onAction: (LiveHubAction) -> Unit): (VideoPlayerVideoEntity) -> Unit {
    override fun invoke(it: VideoPlayerVideoEntity) {
        onAction(LiveHubAction.FullScreenClicked(it))
    }
}
