/*
 * Supplies the content lambda registered for the onboarding launch route. It ignores the back
 * stack entry and just shows LaunchScreen.
 */
package com.calvodex.formulae.onboarding.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.onboarding.screen.LaunchScreen

object OnboardingNavComposables {
    val onboardingLaunchComposable: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        LaunchScreen()
    }
}
