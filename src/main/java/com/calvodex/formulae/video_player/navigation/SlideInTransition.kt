package com.calvodex.formulae.video_player.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.AnimatedContentTransitionScope as s
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry as i
import kotlin.jvm.internal.Lambda

/**
 * Stateless, so one shared instance is reused; it ignores the scope and always returns x0.c().
 */
class SlideInTransition : Lambda<EnterTransition>(1), Function1<s<i>, EnterTransition> {
    companion object {
        val instance = SlideInTransition()
    }

    override fun invoke(scope: s<i>): EnterTransition {
        return fadeIn()
    }
}
