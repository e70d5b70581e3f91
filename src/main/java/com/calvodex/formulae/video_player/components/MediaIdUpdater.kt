/*
 * Copies the view model's screen state with the media item's id as text; a null item yields the
 * literal string "null", not an empty id.
 */
package com.calvodex.formulae.video_player.components

import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

internal class MediaIdUpdater(
    val viewModel: VideoPlayerControlViewModel,
    val mediaItem: VideoPlayerVideoEntity?,
) : Function1<VideoPlayerControlState, VideoPlayerControlState> {
    override fun invoke(p1: VideoPlayerControlState): VideoPlayerControlState =
        viewModel.getScreenState().copy(
            lastMediaId = mediaItem?.mediaId.toString(),
        )
}
