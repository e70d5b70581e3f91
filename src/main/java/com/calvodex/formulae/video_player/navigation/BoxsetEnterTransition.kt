package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.AnimatedContentTransitionScope as s
import androidx.compose.animation.EnterTransition as v1

/**
 * Enter transition of the boxset route; ignores its scope and always returns v1.a.
 */
object BoxsetEnterTransition : (s<*>) -> v1 {
    override fun invoke(scope: s<*>): v1 = v1.None
}
