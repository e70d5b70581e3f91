package com.calvodex.formulae.live_hub.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.registerDestination as register

/**
 * The common registerDestination under the transition names the live hub graph passes
 * (enter/exit when pushed, popEnter/popExit when popped back to or off).
 */
internal fun NavGraphBuilder.registerDestination(
    destination: NavigationTarget,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) = register(destination, enterTransition, exitTransition, popEnterTransition, popExitTransition, content)
