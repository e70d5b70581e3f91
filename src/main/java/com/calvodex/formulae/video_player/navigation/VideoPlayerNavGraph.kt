/*
 * Composable nav host for video deeplinks, driven by the main nav controller taken from the
 * composition locals. It registers two destinations: a transparent loading screen as the start
 * destination, and the player route, whose body parses video and playlist ids from its arguments.
 */
package com.calvodex.formulae.video_player.navigation

import androidx.compose.runtime.Composable
import androidx.compose.animation.ExperimentalAnimationApi
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.navigation.registerDefaultDestination
import com.google.accompanist.navigation.animation.AnimatedNavHost

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun videoDeeplinkNavHost(
    onClose: () -> Unit,
) {
    // Taken from the composition local, so this host shares its controller with whatever provides
    // LocalMainNavController.
    val navController = LocalMainNavController.current
    // The start destination is the loading route's registered name, so the loading route is shown
    // first.
    AnimatedNavHost(
        navController = navController,
        startDestination = VideoPlayerRoute.VideoDeeplinkLoadingRoute.name,
        builder = {
            val loadingLambda = ComposableSingletons.contentLambda
            registerDefaultDestination(VideoPlayerRoute.VideoDeeplinkLoadingRoute, loadingLambda)
            val playerLambda = VideoDeeplinkContent(onClose = onClose).content
            registerDefaultDestination(VideoPlayerRoute.Player(), playerLambda)
        }
    )
}
