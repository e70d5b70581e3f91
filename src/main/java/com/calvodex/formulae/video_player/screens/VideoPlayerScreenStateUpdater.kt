package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.video_player.entity.VideoControlIcon

/**
 * A callback class that updates the state of the video player screen when invoked.
 *
 * This class is used to update the `VideoPlayerScreenState` by toggling the full-screen state and
 * choosing the matching display mode icon (exit full-screen or full-screen).
 *
 * @param viewModel The [VideoPlayerViewModel] that holds the current state of the video player screen.
 *
 */
class VideoPlayerScreenStateUpdater(val viewModel: VideoPlayerViewModel) : Function1<VideoPlayerScreenState, VideoPlayerScreenState> {
    override fun invoke(p1: VideoPlayerScreenState): VideoPlayerScreenState {

        return viewModel.state.let {
            // Both fields read the old isFullScreen: false becomes true with
            // ExitFullScreenCloseAltIcon, and true becomes false with FullScreenControlIcon.
            // Applying this twice restores the starting flag.
            it.copy(
                isFullScreen = !it.isFullScreen,
                displayMode = if (!it.isFullScreen)
                    VideoControlIcon.ExitFullScreenControlIcon.ExitFullScreenCloseAltIcon
                else VideoControlIcon.FullScreenControlIcon
            )
        }
    }

}
