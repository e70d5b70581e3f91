/*
 * Copies the view model's screen state with the first media item's cover URL; the argument is
 * ignored, and an empty list throws.
 */
package com.calvodex.formulae.video_player.components

import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

internal class CoverUrlUpdater(
    val viewModel: VideoPlayerControlViewModel,
    val mediaItems: List<VideoPlayerVideoEntity>,
) : Function1<VideoPlayerControlState, VideoPlayerControlState> {
    override fun invoke(state: VideoPlayerControlState): VideoPlayerControlState =
        viewModel.getScreenState().copy(
            coverUrl = mediaItems[0].coverUrl,
        )
}
