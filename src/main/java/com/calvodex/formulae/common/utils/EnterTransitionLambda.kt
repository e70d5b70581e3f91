package com.calvodex.formulae.common.utils

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.s
import androidx.compose.animation.v1

/**
 * Enter transition lambda returning a constant transition
 */
object EnterTransitionLambda : (s) -> EnterTransition {
    /**
     * The scope is ignored, so every call returns v1.a.
     */
    override fun invoke(scope: s): EnterTransition = v1.a
}
