/*
 * Hosts the live hub's animated navigation graph on the controller read from composition, handing
 * onClose and the orientation value to NavHostBuilder, which registers the destinations.
 */
package com.calvodex.formulae.live_hub.navigation

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.animation.ExperimentalAnimationApi
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.google.accompanist.navigation.animation.AnimatedNavHost

@SuppressLint("SourceLockedOrientationActivity")
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun LiveHubNavGraph(
    changeOrientation: Int = 0,
    onClose: () -> Unit,
) {

    val navController = LocalMainNavController.current

    // The start destination must name a route the builder registers, or the host cannot build its
    // graph.
    AnimatedNavHost(
        navController = navController,
        startDestination = "liveHub_main",
        route = "liveHub_root",
        builder = NavHostBuilder(onClose, changeOrientation, navController)
    )
}
