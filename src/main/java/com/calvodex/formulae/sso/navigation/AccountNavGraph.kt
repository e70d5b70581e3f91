/*
 * Sets up the animated navigation host for the account flow, using the main nav controller from
 * the composition local. It starts at the given destination's path, or at RequiredDestination when
 * the caller passes null. It registers seven destinations, each of which passes one transition
 * value to all four of its enter and exit slots. Only the Benefit, Required and Welcome screens
 * receive the caller's close callbacks. The other four screens take their content from
 * SsoNavigationContent.
 */
package com.calvodex.formulae.sso.navigation

import android.content.Intent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.navigation.registerDestination
import com.google.accompanist.navigation.animation.AnimatedNavHost

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AccountNavHost(destination: SsoDestination?, onClose: () -> Unit, onCloseWithIntent: (Intent) -> Unit) {
    val navController = LocalMainNavController.current
    // For example, a null destination starts the graph at SsoDestination.RequiredDestination.path.
    val startDestination = destination?.path ?: SsoDestination.RequiredDestination.path
    // The graph-building lambda is remembered with onCloseWithIntent and onClose as keys. It is
    // rebuilt only when one of those callbacks changes identity, so the graph never holds an
    // outdated callback and is not rebuilt on every recomposition.
    val navHostBody = remember<NavGraphBuilder.() -> Unit>(onCloseWithIntent, onClose) {
        {
            // Each registration passes the same transition to enterStart, exitStart, enterEnd and
            // exitEnd, so this screen animates the same way in every direction.
            registerDestination(
                destination = SsoDestination.BenefitDestination,
                enterStart = EnterTransitionOne,
                exitStart = ExitTransitionOne,
                enterEnd = EnterTransitionOne,
                exitEnd = ExitTransitionOne,
            ) {
                // IntentCallbackComposable(onCloseWithIntent) yields a function, which is called
                // at once with this scope and the lambda's argument. This is the only destination
                // that can close the flow with an Intent.
                IntentCallbackComposable(onCloseWithIntent)(this, it)
            }
            registerDestination(
                destination = SsoDestination.RequiredDestination,
                enterStart = EnterTransitionTwo,
                exitStart = ExitTransitionTwo,
                enterEnd = EnterTransitionTwo,
                exitEnd = ExitTransitionTwo,
            ) {
                // Closing from here goes through the plain onClose callback, with no Intent.
                CallbackComposable(onClose)(this, it)
            }
            registerDestination(
                destination = SsoDestination.FollowingTeamDestination,
                enterStart = EnterTransitionThree,
                exitStart = ExitTransitionThree,
                enterEnd = EnterTransitionThree,
                exitEnd = ExitTransitionThree,
            ) {
                // This destination and the three below it receive no callbacks from the caller, so
                // they cannot close the flow through onClose.
                SsoNavigationContent.followingLandingContent(this, it)
            }
            registerDestination(
                destination = SsoDestination.FavouriteTeamDestination,
                enterStart = EnterTransitionFour,
                exitStart = ExitTransitionFour,
                enterEnd = EnterTransitionFour,
                exitEnd = ExitTransitionFour,
            ) {
                SsoNavigationContent.favouriteLandingContent(this, it)
            }
            registerDestination(
                destination = SsoDestination.FollowingDriverDestination,
                enterStart = EnterTransitionFive,
                exitStart = ExitTransitionFive,
                enterEnd = EnterTransitionFive,
                exitEnd = ExitTransitionFive,
            ) {
                SsoNavigationContent.followingTeamContent(this, it)
            }
            registerDestination(
                destination = SsoDestination.FavouriteDriverDestination,
                enterStart = EnterTransitionSix,
                exitStart = ExitTransitionSix,
                enterEnd = EnterTransitionSix,
                exitEnd = ExitTransitionSix,
            ) {
                SsoNavigationContent.favouriteTeamContent(this, it)
            }
            // Welcome() creates a new destination instance each time the builder runs, unlike the
            // object destinations above.
            registerDestination(
                destination = SsoDestination.Welcome(),
                enterStart = EnterTransitionSeven,
                exitStart = ExitTransitionSeven,
                enterEnd = EnterTransitionSeven,
                exitEnd = ExitTransitionSeven,
            ) {
                // Welcome also closes the flow through onClose.
                WelcomeComposable(onClose)(this, it)
            }
        }
    }
    // The graph is registered under MainDestination.route and uses the shared controller, so other
    // code holding that controller can navigate within it.
    AnimatedNavHost(
        navController = navController,
        startDestination = startDestination,
        route = SsoDestination.MainDestination.route,
        builder = navHostBody,
    )
}
