/*
 * Converts a video-click action into the effect that carries the same video id.
 */
package com.calvodex.formulae.video_hub.screen

import com.calvodex.formulae.video_hub.screen.VideoHubAction2 as VideoHubEffect

/**
 * Maps [VideoHubAction.VideoClick] to [VideoHubEffect.VideoClickAction].
 */
internal class VideoClickMapper(
    private val action: VideoHubAction
) : () -> VideoHubEffect {
    override fun invoke(): VideoHubEffect {
        // The action must be VideoClick; another type throws ClassCastException.
        val videoClick = action as VideoHubAction.VideoClick
        return VideoHubEffect.VideoClickAction(videoClick.videoId)
    }
}
