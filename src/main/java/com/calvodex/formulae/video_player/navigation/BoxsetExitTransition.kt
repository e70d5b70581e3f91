package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.s
import androidx.compose.animation.x1

/**
 * Exit transition of the boxset route; ignores its scope and always returns x1.a.
 */
object BoxsetExitTransition : (s<*>) -> x1 {
    override fun invoke(scope: s<*>): x1 = x1.a
}
