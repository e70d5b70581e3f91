/*
 * Holds one shared composable destination body that shows a loading screen over a transparent
 * background; the video deeplink nav host registers it as its loading route.
 */
package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.common.base.components.misc.LoadingScreen

object ComposableSingletons {
    val contentLambda: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        LoadingScreen(backgroundColor = Color.Transparent)
    }
}
