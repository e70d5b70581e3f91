package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.AnimatedContentTransitionScope as s
import androidx.compose.animation.fadeOut
import androidx.compose.animation.ExitTransition as x1

/**
 * Pop-exit transition of the boxset route; its scope is never read.
 */
object ExitFadeTransition : (s<*>) -> x1 {
    override fun invoke(scope: s<*>): x1 = fadeOut()
}
