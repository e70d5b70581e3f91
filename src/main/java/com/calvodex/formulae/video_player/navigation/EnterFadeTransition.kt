/*
 * Enter transition for the end of the boxset route in PlayerNavHost; it ignores its scope and
 * returns a default fadeIn.
 */
package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn

object EnterFadeTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition = fadeIn()
}
