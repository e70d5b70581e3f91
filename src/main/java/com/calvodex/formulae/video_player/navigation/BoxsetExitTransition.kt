package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.AnimatedContentTransitionScope as s
import androidx.compose.animation.ExitTransition as x1

/**
 * Exit transition of the boxset route; ignores its scope and always returns x1.a.
 */
object BoxsetExitTransition : (s<*>) -> x1 {
    override fun invoke(scope: s<*>): x1 = x1.None
}
