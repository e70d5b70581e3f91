package com.calvodex.formulae.video_player.screens

class DisplayModeChangeLambda(
    private val viewModel: DisplayModeViewModel,
    private val action: VideoPlayerIntent,
) : Function1<FullScreenPlayerState, FullScreenPlayerState> {
    override fun invoke(p1: FullScreenPlayerState): FullScreenPlayerState {
        val s = viewModel.state as FullScreenPlayerState
        // Only displayMode changes; other fields come from viewModel.state, not p1. action must be
        // OnScreenRotated.
        return s.copy(displayMode = (action as VideoPlayerIntent.OnScreenRotated).newDisplayMode)
    }
}
