package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.AnimatedContentTransitionScope as s
import androidx.compose.animation.ExitTransition as x1
import androidx.navigation.NavBackStackEntry as i
import kotlin.jvm.internal.Lambda

/**
 * Stateless, so one shared instance is reused; the scope argument is ignored.
 */
class FadeOutTransition : Lambda<x1>(1), Function1<s<i>, x1> {
    companion object {
        val instance = FadeOutTransition()
    }

    override fun invoke(scope: s<i>): x1 {
        return x1.None
    }
}
