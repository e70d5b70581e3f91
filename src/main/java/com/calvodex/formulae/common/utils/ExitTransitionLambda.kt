package com.calvodex.formulae.common.utils

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope

/**
 * Exit transition lambda returning a constant transition
 */
object ExitTransitionLambda : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    /**
     * The scope is ignored, so every call returns ExitTransition.None.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition = ExitTransition.None
}
