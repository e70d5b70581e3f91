/*
 * Provides the composable content lambda for the video hub destination, which ignores its back
 * stack entry and always renders VideoHubScreen.
 */
package com.calvodex.formulae.video_hub.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.video_hub.screen.VideoHubScreen

object NavigationComposables {
    // Content of the video hub destination
    val content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        VideoHubScreen()
    }
}
