package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.s

/**
 * Differs from NavEnterTransitionStart only in the second argument, 1 versus 0.
 */
internal object NavEnterTransitionEnd : Function1<s<*>, Any?> {
    override fun invoke(transition: s<*>): Any? {
        return s.h(transition, 1)
    }

}
