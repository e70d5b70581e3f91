/*
 * Supplies EnterTransition.None as a navigation enter transition, so a destination using it
 * appears with no animation; the scope is not read.
 */
package com.calvodex.formulae.live_hub.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object EnterNoneProvider :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return EnterTransition.None
    }
}
