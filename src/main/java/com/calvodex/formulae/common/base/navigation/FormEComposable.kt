package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder

/**
 * Registers [destination] with the app's default transitions. The content may be written for
 * either scope the feature graphs use: the navigation host always composes a destination inside
 * its AnimatedContent, so the scope it hands over is an AnimatedContentScope.
 */
fun NavGraphBuilder.formEComposable(
    destination: NavigationTarget,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    registerDefaultDestination(destination) { entry -> (this as AnimatedContentScope).content(entry) }
}
