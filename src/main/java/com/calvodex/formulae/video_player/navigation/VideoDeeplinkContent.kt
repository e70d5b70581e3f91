/*
 * Builds the destination body for a deeplinked video. It reads the video and playlist ids as
 * strings from the back stack entry's arguments, parses them to longs, and opens the video player
 * screen with them.
 */
package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.video_player.screens.videoPlayerScreen

class VideoDeeplinkContent(private val onClose: () -> Unit) {
    /**
     * The OnCloseAction is remembered per onClose, so recomposition reuses the same wrapper while
     * onClose is unchanged.
     */
    val content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { navEntry ->
        val arguments = navEntry.arguments
        // Missing or malformed ids fall back to 0
        val videoId = arguments?.getString("video_id")?.toLongOrNull() ?: 0L
        val playlistId = arguments?.getString("playlist_id")?.toLongOrNull() ?: 0L

        videoPlayerScreen(
            videoId = videoId,
            playlistId = playlistId,
            onClose = remember(onClose) { OnCloseAction(onClose) }
        )
    }
}
