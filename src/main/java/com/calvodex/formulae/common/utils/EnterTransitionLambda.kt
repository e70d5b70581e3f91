package com.calvodex.formulae.common.utils

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.AnimatedContentTransitionScope

/**
 * Enter transition lambda returning a constant transition
 */
object EnterTransitionLambda : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    /**
     * The scope is ignored, so every call returns EnterTransition.None.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition = EnterTransition.None
}
