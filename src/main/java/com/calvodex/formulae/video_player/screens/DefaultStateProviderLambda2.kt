/*
 * Returns the same DefaultState.INSTANCE as DefaultStateProviderLambda; DisplayModeViewModel emits
 * it on Stop.
 */
package com.calvodex.formulae.video_player.screens

object DefaultStateProviderLambda2 : Function0<VideoPlayerUiState> {
    override fun invoke(): VideoPlayerUiState {
        return VideoPlayerUiState.DefaultState.INSTANCE
    }
}
