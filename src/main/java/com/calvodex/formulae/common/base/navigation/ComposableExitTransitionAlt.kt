package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.s
import androidx.compose.animation.x1
import androidx.navigation.i

/**
 * The body is identical to ComposableExitTransition; the two differ only as classes.
 */
internal class ComposableExitTransitionAlt(
    private val exitTransition: ((s<i>) -> x1)?
) : Function1<s<i>, x1?> {
    override fun invoke(transition: s<i>): x1? {
        return if (shouldSkipTransition(transition.a().b, transition.c().b)) {
            x1.a
        } else {
            exitTransition?.invoke(transition)
        }
    }
}
