/*
 * Returns a copy of the view model's current screen state, not of the argument, with only the live
 * flag replaced.
 */
package com.calvodex.formulae.video_player.components

internal class ControlVisibilityUpdater(
    val viewModel: VideoPlayerControlViewModel,
    val isLive: Boolean,
) : Function1<VideoPlayerControlState, VideoPlayerControlState> {
    override fun invoke(p1: VideoPlayerControlState): VideoPlayerControlState =
        viewModel.getScreenState().copy(
            isLive = isLive,
        )
}
