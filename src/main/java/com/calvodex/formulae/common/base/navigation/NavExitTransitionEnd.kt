/*
 * Exit animation that slides the outgoing screen away horizontally, moving toward the right.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.navigation.NavBackStackEntry

/**
 * Differs from NavExitTransitionStart only in the slide direction, Right versus Left.
 */
internal object NavExitTransitionEnd: Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // Right is absolute rather than layout-relative, so it does not mirror in right-to-left
        // layouts. Offset and timing are the library defaults.
        return transition.slideOutOfContainer(SlideDirection.Right)
    }
}
