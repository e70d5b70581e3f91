/*
 * Reducer for DisplayModeViewModel that copies the new display mode from an OnScreenRotated intent
 * into the state.
 */
package com.calvodex.formulae.video_player.screens

class DisplayModeChangeLambda(
    private val viewModel: DisplayModeViewModel,
    private val action: VideoPlayerIntent,
) : Function1<FullScreenVideoPlayerScreenState, FullScreenVideoPlayerScreenState> {
    override fun invoke(p1: FullScreenVideoPlayerScreenState): FullScreenVideoPlayerScreenState {
        // Ignores p1 and reads viewModel.state. It throws unless that state and the action have
        // the expected types.
        val s = viewModel.state as FullScreenVideoPlayerScreenState
        return s.copy(displayMode = (action as VideoPlayerIntent.OnScreenRotated).newDisplayMode)
    }
}
