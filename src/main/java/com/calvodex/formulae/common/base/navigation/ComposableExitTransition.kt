package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.s
import androidx.compose.animation.x1
import androidx.navigation.i

internal class ComposableExitTransition(
    private val exitTransition: ((s<i>) -> x1)?
) : Function1<s<i>, x1?> {
    override fun invoke(transition: s<i>): x1? {
        // When shouldSkipTransition holds, x1.a is returned even if exitTransition is null.
        return if (shouldSkipTransition(transition.a().b, transition.c().b)) {
            x1.a
        } else {
            exitTransition?.invoke(transition)
        }
    }
}
