/*
 * Composable wrapper that passes its captured values unchanged to ScreenContent; modifier holds
 * PaddingValues, and mediaItem is a nullable ErrorType.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common_domain.ErrorType

private class ScreenContentWrapper(
    private val modifier: PaddingValues,
    private val mediaItem: ErrorType?,
    private val onAction: (VideoPlayerEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        ScreenContent(modifier, mediaItem, onAction)
    }
}
