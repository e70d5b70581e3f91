/*
 * Reducer for VideoPlayerViewModel that applies a VideoPlayerEvent2.SetFullScreen event. It sets
 * isFullScreen and the matching control icon together, so the two fields cannot drift apart. It
 * has the same shape as FullScreenStateLambda, but works on VideoPlayerScreenState.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.video_player.entity.VideoControlIcon

class FullScreenStateUpdateLambda(
    private val viewModel: VideoPlayerViewModel,
    private val event: VideoPlayerEvent2,
) : Function1<VideoPlayerScreenState, VideoPlayerScreenState> {
    override fun invoke(p1: VideoPlayerScreenState): VideoPlayerScreenState {
        // p1 is ignored, so the result is always derived from viewModel.currentState, even when
        // the reducer's input differs.
        val s = viewModel.currentState
        val displayEvent = event as VideoPlayerEvent2.SetFullScreen
        // Throws unless event is SetFullScreen. Example: value true sets isFullScreen true with
        // ExitFullScreenCloseAltIcon; false gives FullScreenControlIcon.
        return s.copy(
            isFullScreen = displayEvent.value,
            displayMode = when {
                displayEvent.value -> VideoControlIcon.ExitFullScreenControlIcon.ExitFullScreenCloseAltIcon
                else -> VideoControlIcon.FullScreenControlIcon
            },
        )
    }
}
