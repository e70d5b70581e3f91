/*
 * Enter-transition function for navigation that ignores its scope and returns fadeIn with its
 * default settings, so entering destinations fade in. Callers use the one shared instance.
 */
package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class SlideInTransition : Lambda<EnterTransition>(1), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    companion object {
        val instance = SlideInTransition()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return fadeIn()
    }
}
