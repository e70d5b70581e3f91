/*
 * Draws the video list as a full-size LazyColumn on a dark blue background with 8dp top and bottom
 * padding and 4dp spacing; its rows come from VideosLazyColumnContent, which gets the same state
 * and callback.
 */
package com.calvodex.formulae.video_hub.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import com.calvodex.formulae.common.utils.composableCall
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * Composable lambda that renders the LazyColumn of the video list.
 * Scrolling is enabled only when not loading and videos are present.
 */
internal class VideosListContent(
    private val state: VideosState,
    private val listState: LazyListState,
    private val onAction: (VideoHubAction) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        var currentComposer = composer
        var currentChanged = flags
        
        // Flags masked with 0b1011 equal to 2 while the composer is skipping jump to the group
        // end; any other value draws the list.
        if (currentChanged and 0b1011 != 2 || !currentComposer.skipping) {
            // Loading with no videos disables scrolling and shows five placeholders; loaded with
            // none shows no rows and stays unscrollable; loading with three videos shows the three
            // but stays unscrollable.
            composableCall { LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.DarkBlue),
                state = listState,
                contentPadding = PaddingValues(top = 8.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                userScrollEnabled = !state.isLoading && state.videos.isNotEmpty(),
                content = VideosLazyColumnContent(state, onAction, changed)
            ) }(currentComposer, 0)
        } else {
            currentComposer.skipToGroupEnd()
        }
    }
}
