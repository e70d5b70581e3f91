package com.calvodex.formulae.common.base.navigation

import android.net.Uri
import androidx.navigation.navOptions

internal class AppNavigator(
    navController: androidx.navigation.NavHostController
) {
    val navController: androidx.navigation.NavController = navController

    /**
     * Both branches go to the destination's link (its route, with the arguments' values); only
     * popUpToCurrent adds an options block.
     */
    fun navigate(destination: NavigationTarget, popUpToCurrent: Boolean) {
        if (popUpToCurrent) {
            val route = destination.route
            navController.navigate(Uri.parse(route), navOptions(PopUpToCurrentDestination(this)))
        } else {
            val route = destination.route
            navController.navigate(Uri.parse(route))
        }
    }
}
