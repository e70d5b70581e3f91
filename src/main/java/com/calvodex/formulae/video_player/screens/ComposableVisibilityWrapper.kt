/*
 * Wraps a fixed showControls flag in a composable invoke that renders PlayerControlsVisibility
 * with that flag.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.runtime.Composable

private class ComposableVisibilityWrapper(
    private val showControls: Boolean
) {
    @Composable
    operator fun invoke() {
        PlayerControlsVisibility(showControls)
    }
}
