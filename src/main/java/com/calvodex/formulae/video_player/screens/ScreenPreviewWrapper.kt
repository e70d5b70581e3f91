/*
 * Stateless composable wrapper whose invoke only renders ScreenPreview with no arguments.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.runtime.Composable

private class ScreenPreviewWrapper {
    @Composable
    operator fun invoke() {
        ScreenPreview()
    }
}
