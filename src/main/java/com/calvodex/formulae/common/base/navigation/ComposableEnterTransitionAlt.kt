package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.s
import androidx.compose.animation.v1
import androidx.navigation.i

/**
 * The body is identical to ComposableEnterTransition; the two differ only as classes.
 */
internal class ComposableEnterTransitionAlt(
    private val enterTransition: ((s<i>) -> v1)?
) : Function1<s<i>, v1?> {
    override fun invoke(transition: s<i>): v1? {
        return if (shouldSkipTransition(transition.a().b, transition.c().b)) {
            v1.a
        } else {
            enterTransition?.invoke(transition)
        }
    }

}
