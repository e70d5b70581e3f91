package com.calvodex.formulae.common.base.navigation

internal class AppNavigator(
    navController: androidx.navigation.z
) {
    val navController: androidx.navigation.l = navController

    /**
     * Both branches use destination.name as the route; only popUpToCurrent adds an options block.
     */
    fun navigate(destination: NavigationTarget, popUpToCurrent: Boolean) {
        if (popUpToCurrent) {
            val route = destination.name
            navController.o(route, PopUpToCurrentDestination(this))
        } else {
            val route = destination.name
            androidx.navigation.l.p(navController, route, null, 6)
        }
    }
}
