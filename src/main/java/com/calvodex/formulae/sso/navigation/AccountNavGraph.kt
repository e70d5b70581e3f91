package com.calvodex.formulae.sso.navigation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.i
import androidx.navigation.NavGraphBuilder
import com.calvodex.formulae.common.base.compositions.MainNavControllerLocal
import com.google.accompanist.navigation.animation.AnimatedNavHost

/**
 * Hosts the account flow under MainDestination's route. With a null destination it opens at
 * RequiredDestination.
 */
@Composable
fun AccountNavHost(destination: SsoDestination?, onClose: () -> Unit, onCloseWithIntent: (Intent) -> Unit) {
    val navController = MainNavControllerLocal.current
    val startDestination = destination?.path ?: SsoDestination.RequiredDestination.route
    // The builder is remembered with the two callbacks as keys, so it is rebuilt only when one of
    // them changes. navController and destination are not keys.
    val navHostBody = remember<NavGraphBuilder.() -> Unit>(onCloseWithIntent, onClose) {
        {
            i(
                destination = SsoDestination.BenefitDestination,
                exitTransition = BenefitExitTransition,
                enterTransition = BenefitEnterTransition,
            ) {
                IntentCallbackComposable(onCloseWithIntent)
            }
            i(
                destination = SsoDestination.RequiredDestination,
                exitTransition = RequiredExitTransition,
                enterTransition = RequiredEnterTransition,
            ) {
                CallbackComposable(onClose)
            }
            i(
                destination = SsoDestination.FollowingTeamDestination,
                exitTransition = FollowingTeamExitTransition,
                enterTransition = FollowingTeamEnterTransition,
            ) {
                SsoNavigationContent.followingLandingContent()
            }
            i(
                destination = SsoDestination.FavouriteTeamDestination,
                exitTransition = FavouriteTeamExitTransition,
                enterTransition = FavouriteTeamEnterTransition,
            ) {
                SsoNavigationContent.favouriteLandingContent()
            }
            i(
                destination = SsoDestination.FollowingDriverDestination,
                enterTransition = FollowingDriverEnterTransition,
                exitTransition = FollowingDriverExitTransition,
            ) {
                SsoNavigationContent.followingTeamContent()
            }
            i(
                destination = SsoDestination.FavouriteDriverDestination,
                enterTransition = FavouriteDriverEnterTransition,
                exitTransition = FavouriteDriverExitTransition,
            ) {
                SsoNavigationContent.favouriteTeamContent()
            }
            i(
                destination = SsoDestination.WelcomeDestination(0),
                exitTransition = WelcomeExitTransition,
                enterTransition = WelcomeEnterTransition,
            ) {
                WelcomeComposable(onClose)
            }
        }
    }
    // startDestination must match one of the routes registered in navHostBody, or the navigation
    // library rejects the graph.
    AnimatedNavHost(
        navController = navController,
        startDestination = startDestination,
        route = SsoDestination.MainDestination.route,
        builder = navHostBody,
    )
}
