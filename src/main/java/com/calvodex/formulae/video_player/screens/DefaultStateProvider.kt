/*
 * Supplies VideoPlayerUiEvent.OnRetry each time it is invoked.
 */
package com.calvodex.formulae.video_player.screens

object DefaultStateProvider : () -> VideoPlayerUiEvent {
    override fun invoke() = VideoPlayerUiEvent.OnRetry
}
