package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.s
import androidx.compose.animation.v1
import androidx.compose.animation.x0

/**
 * Pop-enter transition of the boxset route; its scope is never read.
 */
object EnterFadeTransition : (s<*>) -> v1 {
    override fun invoke(scope: s<*>): v1 = x0.c(null, 3)
}
