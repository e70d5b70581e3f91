package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.j0
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.i
import com.calvodex.formulae.video_player.screens.videoPlayerScreen

class VideoDeeplinkContent(private val onClose: () -> Unit) {
    /**
     * Ids arrive as strings, e.g. "42" gives 42L and "abc" gives 0L; OnCloseAction is recreated
     * only when onClose changes.
     */
    val content: @Composable j0.(i) -> Unit = { navEntry ->
        val arguments = navEntry.c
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
