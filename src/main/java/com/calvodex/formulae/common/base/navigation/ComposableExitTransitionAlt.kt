/*
 * Applies the same rule as ComposableExitTransition: ExitTransition.None across differing parents,
 * otherwise the optional wrapped transition, or null when none was supplied.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.navigation.NavBackStackEntry

internal class ComposableExitTransitionAlt(
    private val exitTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?)?
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // initialState is the entry being left, and targetState is the entry being shown.
        return if (hasDifferentParent(transition.initialState.destination, transition.targetState.destination)) {
            ExitTransition.None
        } else {
            exitTransition?.invoke(transition)
        }
    }
}
