/*
 * Wraps an optional exit transition. A move between destinations whose parents differ gets no exit
 * animation; a move within the same parent defers to the wrapped transition.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.navigation.NavBackStackEntry

internal class ComposableExitTransition(
    private val exitTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?)?
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    /**
     * hasDifferentParent receives the outgoing destination first and the incoming one second. The
     * wrapped transition runs only when it returns false.
     */
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // When hasDifferentParent holds, ExitTransition.None is returned even if exitTransition is null.
        return if (hasDifferentParent(transition.initialState.destination, transition.targetState.destination)) {
            ExitTransition.None
        } else {
            // When no transition was supplied, this returns null rather than None.
            exitTransition?.invoke(transition)
        }
    }
}
