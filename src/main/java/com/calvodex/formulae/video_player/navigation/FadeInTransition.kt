package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.AnimatedContentTransitionScope as s
import androidx.compose.animation.EnterTransition as v1
import androidx.navigation.NavBackStackEntry as i
import kotlin.jvm.internal.Lambda

/**
 * Stateless, so one shared instance is reused; the scope argument is ignored.
 */
class FadeInTransition : Lambda<v1>(1), Function1<s<i>, v1> {
    companion object {
        val instance = FadeInTransition()
    }

    override fun invoke(scope: s<i>): v1 {
        return v1.None
    }
}
