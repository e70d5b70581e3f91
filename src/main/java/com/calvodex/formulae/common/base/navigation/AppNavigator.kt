package com.calvodex.formulae.common.base.navigation

internal class AppNavigator(
    navController: androidx.navigation.NavHostController
) {
    val navController: androidx.navigation.NavController = navController

    /**
     * Both branches use destination.name as the route; only popUpToCurrent adds an options block.
     */
    fun navigate(destination: NavigationTarget, popUpToCurrent: Boolean) {
        if (popUpToCurrent) {
            val route = destination.name
            navController.navigate(route, PopUpToCurrentDestination(this))
        } else {
            val route = destination.name
            navController.navigate(route)
        }
    }
}
