/*
 * Renders the live hub content for a navigation entry, passing the constructor's mask as the tab
 * index, onBack as the close action, and any video returned from the full-screen player.
 */
package com.calvodex.formulae.live_hub.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.live_hub.screens.LiveHubScreen as LiveHubScreenContent
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity

internal class LiveHubScreen(
    private val mask: Int,
    private val onBack: () -> Unit
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Observes the same key that BackDataToPlayerHandler writes into this entry before popping
        // the player; the value stays null until a video comes back.
        val video by backStackEntry.savedStateHandle
            .getStateFlow<VideoPlayerVideoEntity?>("back_data_to_video_player", null)
            .collectAsState()

        LiveHubScreenContent(
            onClose = onBack,
            video = video,
            tabIndex = mask
        )
    }
}
