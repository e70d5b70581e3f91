package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.s
import androidx.compose.animation.x0
import androidx.compose.animation.x1

/**
 * Pop-exit transition of the boxset route; its scope is never read.
 */
object ExitFadeTransition : (s<*>) -> x1 {
    override fun invoke(scope: s<*>): x1 = x0.d(null, 3)
}
