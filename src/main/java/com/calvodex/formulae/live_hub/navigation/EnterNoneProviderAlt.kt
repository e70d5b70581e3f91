/*
 * Returns EnterTransition.None whatever scope it is given, so any destination that uses it as its
 * enter transition shows with no animation.
 */
package com.calvodex.formulae.live_hub.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object EnterNoneProviderAlt : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return EnterTransition.None
    }
}
