/*
 * Destination body that opens the video player entry for a video id fixed at construction, with a
 * null id turned into 0.
 */
package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.video_player.screens.videoPlayerEntry

class VideoPlayerContent(
    private val onClose: () -> Unit,
    private val videoId: Long?
) {
    val content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        val rememberedVideoId = remember {
            // remember has no keys, so the value from the first composition is kept for as long as
            // this body stays composed.
            videoId ?: 0L
        }

        videoPlayerEntry(
            videoId = rememberedVideoId,
            onClose = onClose
        )
    }
}
