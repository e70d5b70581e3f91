package com.calvodex.formulae.video_player.screens

class VideoSelectedStateLambda(
    private val viewModel: DisplayModeViewModel,
    private val action: VideoPlayerIntent,
) : Function1<FullScreenPlayerState, FullScreenPlayerState> {
    /**
     * Reads viewModel.state instead of p1; throws unless state is FullScreenPlayerState and action
     * is Init.
     */
    override fun invoke(p1: FullScreenPlayerState): FullScreenPlayerState {
        val s = viewModel.state as FullScreenPlayerState
        return s.copy(videoData = (action as VideoPlayerIntent.Init).videoData)
    }
}
