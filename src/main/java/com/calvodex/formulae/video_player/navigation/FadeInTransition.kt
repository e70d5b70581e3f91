/*
 * Enter-transition function for navigation that ignores its scope and always returns
 * EnterTransition.None, so the destination appears without animation. Callers use the one shared
 * instance.
 */
package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class FadeInTransition : Lambda<EnterTransition>(1), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    companion object {
        val instance = FadeInTransition()
    }

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return EnterTransition.None
    }
}
