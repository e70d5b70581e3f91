/*
 * Enter animation that slides the incoming screen in horizontally, moving toward the left.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.navigation.NavBackStackEntry

/**
 * Differs from NavEnterTransitionEnd only in the slide direction, Left versus Right.
 */
internal object NavEnterTransitionStart : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // Left is an absolute direction, so it does not mirror in right-to-left layouts. Offset
        // and timing use the library defaults.
        return transition.slideIntoContainer(SlideDirection.Left)
    }
}
