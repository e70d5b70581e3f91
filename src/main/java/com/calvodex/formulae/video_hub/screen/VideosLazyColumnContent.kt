package com.calvodex.formulae.video_hub.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * LazyColumn content in the videos list.
 * Shows five items of [VideosComposables.itemsContent] while loading with no videos,
 * otherwise one [VideoItemContent] per video.
 */
internal class VideosLazyColumnContent(
    private val state: VideosState,
    private val onAction: (VideoHubAction) -> Unit,
    private val changed: Int
) : (LazyListScope) -> Unit {
    override fun invoke(items: LazyListScope) {
        // Placeholders appear only when nothing is loaded yet. Loading with existing videos keeps
        // showing them, and an empty list that is not loading shows no items.
        if (state.isLoading && state.videos.isEmpty()) {
            // Placeholders have no keys because they have no ids.
            items.items(count = 5, key = null, itemContent = VideosComposables.itemsContent)
        } else {
            items.items(
                count = state.videos.size,
                key = VideoItemKeyFunction(state),
                itemContent = VideoItemContent(state, onAction) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
    }
}
