/*
 * Reducer for BoxsetDetailsViewModel that applies a SetFullScreen event, keeping isFullScreen and
 * the control icon in step.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.video_player.entity.VideoControlIcon

class FullScreenStateLambda(
    private val model: BoxsetDetailsViewModel,
    private val action: VideoPlayerEvent,
) : Function1<BoxsetDetailsState, BoxsetDetailsState> {
    override fun invoke(p1: BoxsetDetailsState): BoxsetDetailsState {
        val s = model.currentState
        // Throws ClassCastException for any other event. It builds on model.currentState, not p1.
        val displayAction = action as VideoPlayerEvent.SetFullScreen
        return s.copy(
            isFullScreen = displayAction.value,
            displayMode = when {
                // For example, value true gives ExitFullScreenCloseAltIcon, and false gives
                // FullScreenControlIcon.
                displayAction.value -> VideoControlIcon.ExitFullScreenControlIcon.ExitFullScreenCloseAltIcon
                else -> VideoControlIcon.FullScreenControlIcon
            },
        )
    }
}
