/*
 * Returns ExitTransition.None whatever scope it is given, so any destination that uses it as its
 * exit transition leaves without animation.
 */
package com.calvodex.formulae.live_hub.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object ExitNoneProviderAlt : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return ExitTransition.None
    }
}
