/*
 * Provides an exit-transition function for navigation that ignores the transition scope and
 * returns ExitTransition.None, so nothing animates on exit.
 */
package com.calvodex.formulae.sso.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

object ExitTransitionFour : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = ExitTransition.None
}
