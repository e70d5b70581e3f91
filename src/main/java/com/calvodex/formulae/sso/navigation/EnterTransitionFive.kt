/*
 * Supplies a navigation enter-transition function that ignores its scope and returns
 * EnterTransition.None, so the destination appears with no animation.
 */
package com.calvodex.formulae.sso.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

object EnterTransitionFive : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = EnterTransition.None
}
