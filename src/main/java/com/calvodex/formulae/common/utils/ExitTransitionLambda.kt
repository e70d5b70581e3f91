package com.calvodex.formulae.common.utils

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.s
import androidx.compose.animation.x1

/**
 * Exit transition lambda returning a constant transition
 */
object ExitTransitionLambda : (s) -> ExitTransition {
    /**
     * The scope is ignored, so every call returns x1.a.
     */
    override fun invoke(scope: s): ExitTransition = x1.a
}
