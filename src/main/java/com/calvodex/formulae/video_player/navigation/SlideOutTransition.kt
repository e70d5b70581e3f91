/*
 * Exit-transition function for navigation that ignores its scope and returns fadeOut with its
 * default settings, so leaving destinations fade out. Callers use the one shared instance.
 */
package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class SlideOutTransition : Lambda<ExitTransition>(1), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    companion object {
        val instance = SlideOutTransition()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return fadeOut()
    }
}
