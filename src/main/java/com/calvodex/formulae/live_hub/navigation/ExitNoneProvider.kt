/*
 * Supplies ExitTransition.None as a navigation exit transition, so a screen using it leaves with
 * no animation; the scope is not read.
 */
package com.calvodex.formulae.live_hub.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object ExitNoneProvider :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return ExitTransition.None
    }
}
