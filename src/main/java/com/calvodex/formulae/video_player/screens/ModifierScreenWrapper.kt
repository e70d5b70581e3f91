/*
 * Composable wrapper that captures a modifier, the full-screen state and an intent callback, and
 * renders CloseFullScreenButton with all three when invoked.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ModifierScreenWrapper(
    private val modifier: Modifier,
    private val state: FullScreenVideoPlayerScreenState,
    private val onAction: (VideoPlayerIntent) -> Unit
) {
    @Composable
    operator fun invoke() {
        CloseFullScreenButton(modifier, state, onAction)
    }
}
