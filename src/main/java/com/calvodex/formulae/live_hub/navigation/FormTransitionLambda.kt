package com.calvodex.formulae.live_hub.navigation

import androidx.compose.animation.s
import androidx.compose.animation.x0

/**
 * Used as the player route's pop-exit transition in NavHostBuilder.
 */
val FormTransitionLambda = fun s.() = x0.d(null, 3)
