/*
 * Options block that AppNavigator applies when popUpToCurrent is true. It pops to the current
 * entry's route with saveState set; inclusive stays false, so the current entry is kept.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.navigation.NavOptionsBuilder

internal class PopUpToCurrentDestination(
    private val navigator: AppNavigator
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        val route = navigator.navController.currentBackStackEntry?.destination?.route
        // If there is no current entry or it has no route, no popUpTo is set and the navigation
        // only pushes.
        if (route != null) {
            // Pops up to the route of the current back stack entry
            val popUpToBuilder = PopUpToSaveState
            // A blank route throws IllegalArgumentException before popUpTo is reached.
            if (route.isBlank()) {
                throw IllegalArgumentException("Cannot pop up to an empty route")
            }
            builder.popUpTo(route, popUpToBuilder)
        }
    }
}
