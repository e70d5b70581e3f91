package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.AnimatedVisibilityScope as j0
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry as i
import com.calvodex.formulae.video_player.screens.videoPlayerEntry

class VideoPlayerContent(
    private val onClose: () -> Unit,
    private val videoId: Long?
) {
    val content: @Composable j0.(i) -> Unit = {
        val rememberedVideoId = remember {
            videoId ?: 0L
        }

        videoPlayerEntry(
            videoId = rememberedVideoId,
            onClose = onClose
        )
    }
}
