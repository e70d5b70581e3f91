/*
 * Passes the main route's arguments to videoPlayerScreen and fixes the start position and duration
 * when it is first composed.
 */
package com.calvodex.formulae.video_player.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calvodex.formulae.video_player.screens.videoPlayerScreen

@Composable
fun PlayerRouteContent(
    items: List<String>?,
    onClose: () -> Unit,
    positionMs: Long?,
    durationMs: Long?,
) {
    // remember has no keys, so later values are ignored; a null position becomes 0L.
    val startPosition = remember {
        positionMs ?: 0L
    }
    val startDuration = remember {
        durationMs
    }
    videoPlayerScreen(
        startPositionMs = startPosition,
        startDurationMs = startDuration,
        initialPlaylist = items,
        onClose = onClose,
    )
}
