/*
 * Composable wrapper that holds padding, the player screen state, the player callbacks and an
 * event callback, and passes all four unchanged to VideoPlayerContent when invoked.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks

private class PlayerScreenContent(
    private val padding: PaddingValues,
    private val state: VideoPlayerScreenState,
    private val videoEntity: VideoPlayerCallbacks,
    private val onAction: (VideoPlayerEvent2) -> Unit
) {
    @Composable
    operator fun invoke() {
        VideoPlayerContent(padding, state, videoEntity, onAction)
    }
}
