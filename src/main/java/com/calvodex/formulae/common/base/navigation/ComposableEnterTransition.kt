package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.s
import androidx.compose.animation.v1
import androidx.navigation.i

internal class ComposableEnterTransition(
    private val enterTransition: ((s<i>) -> v1)?
) : Function1<s<i>, v1?> {
    override fun invoke(transition: s<i>): v1? {
        // When shouldSkipTransition holds, v1.a is returned even if enterTransition is null.
        return if (shouldSkipTransition(transition.a().b, transition.c().b)) {
            v1.a
        } else {
            enterTransition?.invoke(transition)
        }
    }
}
