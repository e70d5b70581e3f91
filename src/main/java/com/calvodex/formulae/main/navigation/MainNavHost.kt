/*
 * Hosts the app's top-level navigation with Accompanist's AnimatedNavHost, driven by the
 * controller from LocalMainNavController and by the graph lambda from MainNavGraphBuilder.
 */
package com.calvodex.formulae.main.navigation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.google.accompanist.navigation.animation.AnimatedNavHost

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun MainNavHost(

    modifier: Modifier = Modifier,

    ) {
    // "latest" is the route of the latest nested graph, so launch lands on that graph's own start
    // route, "latest_main".
    AnimatedNavHost(
        navController = LocalMainNavController.current,
        startDestination = "latest",
        modifier = modifier,
        builder = MainNavGraphBuilder.graphBuilder
    )
}
