package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

class DisplayModeViewModel : BaseViewModel() {
    override fun createInitialState(): FullScreenPlayerState = FullScreenPlayerState()

    override suspend fun handleAction(action: ViewModelEvent) {
        // Any action that is not a VideoPlayerIntent makes this cast throw.
        when (val intent = action as VideoPlayerIntent) {
            is VideoPlayerIntent.OnScreenRotated -> {
                reduceState(DisplayModeChangeLambda(this, intent))
            }

            // Stop and Start both emit the default state effect, through different provider
            // objects.
            VideoPlayerIntent.Stop -> setEffect(DefaultStateProviderLambda2)
            is VideoPlayerIntent.Init -> reduceState(VideoSelectedStateLambda(this, intent))
            VideoPlayerIntent.Start -> setEffect(DefaultStateProviderLambda)
        }
    }
}
