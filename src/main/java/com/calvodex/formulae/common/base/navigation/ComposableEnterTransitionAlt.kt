/*
 * Applies the same rule as ComposableEnterTransition: EnterTransition.None across differing
 * parents, otherwise the optional wrapped transition, or null when none was supplied.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.navigation.NavBackStackEntry

internal class ComposableEnterTransitionAlt(
    private val enterTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?)?
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // initialState is the entry being left, and targetState is the entry being shown.
        return if (hasDifferentParent(transition.initialState.destination, transition.targetState.destination)) {
            EnterTransition.None
        } else {
            enterTransition?.invoke(transition)
        }
    }

}
