/*
 * Builds the top-level animated nav graph that is tied to the main nav controller taken from
 * composition. It has a main splash destination, a nested onboarding graph reachable by deep link,
 * and a force-update destination.
 */
package com.calvodex.formulae.navigation

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.navigation
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.navigation.NavigationTarget.NavigationUris
import com.calvodex.formulae.common.base.navigation.registerDefaultDestination
import com.calvodex.formulae.onboarding.navigation.OnboardingNavComposables
import com.calvodex.formulae.onboarding.navigation.OnboardingRoute
import com.google.accompanist.navigation.animation.AnimatedNavHost

object SplashNavigation {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    fun SplashNavHost(modifier: Modifier = Modifier) {
        // The startDestination is a literal string, so it must equal the route registered for
        // NavigationRoute.MainRoute below. Otherwise the host cannot find its start screen.
        AnimatedNavHost(
            navController = LocalMainNavController.current,
            startDestination = "splash_main",
            modifier = modifier
        ) {
            registerDefaultDestination(NavigationRoute.MainRoute, content = NavComposables.formulaeComposable)
            // Entering "onBoarding_main" lands on "onBoarding_launch". That string must match
            // OnboardingLaunchRoute's route, because that route is the nested graph's only child.
            navigation(
                startDestination = "onBoarding_launch",
                route = "onBoarding_main"
            ) {
                // The deep link is attached to the nested graph rather than to a screen. Opening
                // this URI therefore enters onboarding at its start destination.
                deepLink(NavigationUris.toUri(OnboardingRoute.OnboardingMainRoute))
                registerDefaultDestination(
                    OnboardingRoute.OnboardingLaunchRoute,
                    content = OnboardingNavComposables.onboardingLaunchComposable
                )
            }
            registerDefaultDestination(NavigationRoute.ForceUpdateRoute, content = NavComposables.fallbackComposable)
        }
    }
}
