package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.AnimatedContentTransitionScope as s
import androidx.compose.animation.EnterTransition as v1
import androidx.compose.animation.fadeIn

/**
 * Pop-enter transition of the boxset route; its scope is never read.
 */
object EnterFadeTransition : (s<*>) -> v1 {
    override fun invoke(scope: s<*>): v1 = fadeIn()
}
