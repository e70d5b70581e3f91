package com.calvodex.formulae.common.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * Tells whether the destination on top of [navController]'s back stack is one of the
 * [topLevelDestinations] (the tabs' own screens, where the bottom bar shows). Destinations are
 * registered under their name, so the names are compared with the current route.
 */
class NavigationState(
    private val navController: NavHostController,
    private val topLevelDestinations: List<NavigationTarget>,
) {
    val isTopLevelDestination: Boolean
        @Composable get() = navController.currentBackStackEntryAsState().value?.destination?.route in
            topLevelDestinations.map { it.name }
}
