/*
 * Enter animation that slides the incoming screen in horizontally, moving toward the right.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.navigation.NavBackStackEntry

/**
 * Differs from NavEnterTransitionStart only in the slide direction, Right versus Left.
 */
internal object NavEnterTransitionEnd : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // Right is an absolute direction, so unlike Start or End it does not flip in right-to-left
        // layouts. Offset and timing are the library defaults.
        return transition.slideIntoContainer(SlideDirection.Right)
    }

}
