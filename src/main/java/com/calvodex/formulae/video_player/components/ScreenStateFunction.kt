/*
 * Builds the next control state from the view model's current state rather than the passed one,
 * overriding only isVideoPlaying with visible.
 */
package com.calvodex.formulae.video_player.components

internal class ScreenStateFunction(
    private val viewModel: VideoPlayerControlViewModel,
    private val visible: Boolean,
) : (VideoPlayerControlState) -> VideoPlayerControlState {

  override fun invoke(state: VideoPlayerControlState): VideoPlayerControlState =
      viewModel.currentState.copy(isVideoPlaying = visible)
}
