/*
 * Exit transition for the end of the boxset route in PlayerNavHost; it ignores its scope and
 * returns a default fadeOut.
 */
package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeOut
import androidx.compose.animation.ExitTransition

object ExitFadeTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition = fadeOut()
}
