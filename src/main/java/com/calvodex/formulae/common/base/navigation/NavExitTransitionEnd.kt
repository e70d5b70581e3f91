package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.s

/**
 * Differs from NavExitTransitionStart only in the second argument, 1 versus 0.
 */
internal object NavExitTransitionEnd: Function1<s<*>, Any?> {
    override fun invoke(transition: s<*>): Any? {
        return s.i(transition, 1)
    }
}
