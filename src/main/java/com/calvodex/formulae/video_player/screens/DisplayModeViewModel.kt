/*
 * View model for the full-screen player that turns each VideoPlayerIntent into a state change or
 * an effect.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel

class DisplayModeViewModel : BaseViewModel<FullScreenVideoPlayerScreenState, VideoPlayerIntent, VideoPlayerUiState>() {
    override fun createInitialState(): FullScreenVideoPlayerScreenState = FullScreenVideoPlayerScreenState()

    /**
     * OnScreenRotated and Init replace state through reducers that copy from the current state.
     * Stop and Start both emit DefaultState, because their two provider lambdas return the same
     * instance.
     */
    override suspend fun handleAction(action: VideoPlayerIntent) {
        when (val intent = action) {
            is VideoPlayerIntent.OnScreenRotated -> {
                reduceState(DisplayModeChangeLambda(this, intent))
            }

            VideoPlayerIntent.Stop -> setEffect(DefaultStateProviderLambda2)
            is VideoPlayerIntent.Init -> reduceState(VideoSelectedStateLambda(this, intent))
            VideoPlayerIntent.Start -> setEffect(DefaultStateProviderLambda)
        }
    }
}
