package com.calvodex.formulae.video_player.screens

class VideoSelectedStateLambda(
    private val viewModel: DisplayModeViewModel,
    private val action: VideoPlayerIntent,
) : Function1<FullScreenVideoPlayerScreenState, FullScreenVideoPlayerScreenState> {
    /**
     * Reads viewModel.state instead of p1; throws unless state is FullScreenVideoPlayerScreenState and action
     * is Init.
     */
    override fun invoke(p1: FullScreenVideoPlayerScreenState): FullScreenVideoPlayerScreenState {
        val s = viewModel.state as FullScreenVideoPlayerScreenState
        return s.copy(videoData = (action as VideoPlayerIntent.Init).videoData)
    }
}
