package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.s

/**
 * Differs from NavEnterTransitionEnd only in the second argument, 0 versus 1.
 */
internal object NavEnterTransitionStart : Function1<s<*>, Any?> {
    override fun invoke(transition: s<*>): Any? {
        return s.h(transition, 0)
    }
}
