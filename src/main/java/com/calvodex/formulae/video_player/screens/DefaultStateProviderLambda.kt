/*
 * Supplies the shared DefaultState instance, which DisplayModeViewModel emits on Start.
 */
package com.calvodex.formulae.video_player.screens

object DefaultStateProviderLambda : Function0<VideoPlayerUiState> {
    override fun invoke(): VideoPlayerUiState {
        return VideoPlayerUiState.DefaultState.INSTANCE
    }
}
