package com.calvodex.formulae.live_hub.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.registerDestination

/** Builds the live hub navigation graph. */
class NavHostBuilder(val onBack: () -> Unit, val mask: Int, val navController: NavHostController) : (NavGraphBuilder) -> Unit {

    /**
     * Called by the host with its graph builder to register the destinations, in the order below.
     */
    override fun invoke(rememberAnimatedNavHost: NavGraphBuilder) {
        rememberAnimatedNavHost.b(NavigationTarget.fromRoute(BoxSetPreview.NavigationDestination))
        // LiveHubScreen receives mask as currentRoute and onBack as its back action.
        rememberAnimatedNavHost.registerDestination(
            BoxSetPreview.ArticleRoute,
            enterTransition = EnterNoneProvider,
            exitTransition = ExitNoneProvider,
            popEnterTransition = FadeInProvider,
            popExitTransition = FadeOutProvider,
            content = {
                LiveHubScreen(
                    currentRoute = mask,
                    actionBack = onBack,
                )
            }
        )
        // The player screen gets the same controller that drives this graph, so it navigates
        // within the host.
        rememberAnimatedNavHost.registerDestination(
            BoxSetPreview.PlayerRoute(0),
            enterTransition = EnterNoneProviderAlt,
            exitTransition = ExitNoneProviderAlt,
            popEnterTransition = FadeInProviderAlt,
            popExitTransition = FormTransitionLambda,
            content = {
                VideoPlayerComposable(navController = navController)
            }
        )
    }
}
