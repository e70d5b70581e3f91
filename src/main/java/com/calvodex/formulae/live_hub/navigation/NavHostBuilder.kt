/*
 * Fills the live hub graph as a function object that the nav host invokes with its graph builder:
 * a root deep link, then a main screen given mask and onBack, then a full-screen player given the
 * same controller.
 */
package com.calvodex.formulae.live_hub.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.registerDestination
import com.calvodex.formulae.common.base.navigation.NavigationTarget.NavigationUris
import com.calvodex.formulae.live_hub.navigation.LiveHubDestination

/** Builds the live hub navigation graph. */
class NavHostBuilder(val onBack: () -> Unit, val mask: Int, val navController: NavHostController) : (NavGraphBuilder) -> Unit {

    override fun invoke(rememberAnimatedNavHost: NavGraphBuilder) {
        // Attaches the root URI to the graph itself rather than to a single destination.
        rememberAnimatedNavHost.deepLink(NavigationUris.toUri(LiveHubDestination.RootDestination))
        // The content builds LiveHubScreen from the captured mask and onBack, then calls the
        // result with the block's receiver and argument.
        rememberAnimatedNavHost.registerDestination(
            LiveHubDestination.MainDestination,
            enterTransition = EnterNoneProvider,
            exitTransition = ExitNoneProvider,
            popEnterTransition = FadeInProvider,
            popExitTransition = FadeOutProvider,
            content = {
                LiveHubScreen(
                    mask,
                    onBack,
                )(this, it)
            }
        )
        // Popping away from the player uses FormTransitionLambda's fade-out, and the content gets
        // the host's own navController.
        rememberAnimatedNavHost.registerDestination(
            LiveHubDestination.FullScreenDestination(),
            enterTransition = EnterNoneProviderAlt,
            exitTransition = ExitNoneProviderAlt,
            popEnterTransition = FadeInProviderAlt,
            popExitTransition = FormTransitionLambda,
            content = {
                VideoPlayerComposable(navController = navController)(this, it)
            }
        )
    }
}
