/*
 * Defines a pop-exit animation that fades the outgoing navigation screen out with default
 * settings.
 */
package com.calvodex.formulae.live_hub.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

val FormTransitionLambda = fun AnimatedContentTransitionScope<NavBackStackEntry>.() = fadeOut()
