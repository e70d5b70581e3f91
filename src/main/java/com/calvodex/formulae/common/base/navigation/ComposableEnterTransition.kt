/*
 * Wraps an optional enter transition. A move between destinations whose parents differ gets no
 * enter animation; a move within the same parent defers to the wrapped transition.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.navigation.NavBackStackEntry

internal class ComposableEnterTransition(
    private val enterTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?)?
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    /**
     * hasDifferentParent receives the outgoing destination first and the incoming one second. The
     * wrapped transition is consulted only when it returns false.
     */
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // When hasDifferentParent holds, EnterTransition.None is returned even if enterTransition is null.
        return if (hasDifferentParent(transition.initialState.destination, transition.targetState.destination)) {
            EnterTransition.None
        } else {
            // When no transition was supplied, this returns null rather than None.
            enterTransition?.invoke(transition)
        }
    }
}
