/*
 * Replaces the view model's current screen state, ignoring the passed state, to end
 * initialization, hide the skip and next buttons and apply the stored mute flag.
 */
package com.calvodex.formulae.video_player.components

internal class ControlStateUpdater(
    val viewModel: VideoPlayerControlViewModel,
    val isMuted: Boolean,
) : Function1<VideoPlayerControlState, VideoPlayerControlState> {
    override fun invoke(p1: VideoPlayerControlState): VideoPlayerControlState {
        val selected = viewModel.selectedItem.value
        return viewModel.getScreenState().copy(
            isInitializing = false,
            showSkipButtons = false,
            showNextButton = false,
            // live content shows the PiP button only when PiP is available
            showPiPButton = !((selected?.isLive ?: false) and !viewModel.pipAvailability.isAvailable()),
            isVideoMuted = isMuted,
        )
    }
}
