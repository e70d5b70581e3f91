/*
 * Lazy-list row that renders ItemContent for the current episode's id, followed by a white divider
 * at 20% opacity.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common_resources.theme.AppColors

private class LazyItemContent(
    private val state: BoxsetDetailsState,
    private val onAction: (VideoPlayerEvent) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        ItemContent(
            currentVideoId = state.currentDisplayingVideo!!.id,
            onAction = onAction,
        )
        Divider(
            color = AppColors.White.copy(alpha = 0.2f)
        )
    }
}
