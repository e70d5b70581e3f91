/*
 * Exit-transition function for navigation that ignores its scope and always returns
 * ExitTransition.None, so the destination leaves without animation. Callers use the one shared
 * instance.
 */
package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class FadeOutTransition : Lambda<ExitTransition>(1), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    companion object {
        val instance = FadeOutTransition()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return ExitTransition.None
    }
}
