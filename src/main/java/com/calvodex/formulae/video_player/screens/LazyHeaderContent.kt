/*
 * Lazy-list header that renders HeaderContent for the boxset state, then a 24 dp gap, then player
 * controls.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class LazyHeaderContent(
    private val state: BoxsetDetailsState,
    private val onAction: (VideoPlayerEvent) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        HeaderContent(state = state, onAction = onAction)
        Spacer(Modifier.height(24.dp))
        // showControls is fixed to true here, whereas ComposableVisibilityWrapper passes its
        // captured flag.
        PlayerControlsVisibility(showControls = true)
    }
}
