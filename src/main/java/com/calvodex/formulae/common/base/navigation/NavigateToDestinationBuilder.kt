/*
 * Navigation options that clear the back stack down to and including the graph's start
 * destination. They also reuse a matching top entry and restore previously saved state.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

internal class NavigateToDestinationBuilder(
    private val navigator: AppNavigator
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        // Pops up to the start destination of the navigation graph
        builder.popUpTo(
            navigator.navController.graph.findStartDestination().id,
            PopUpToInclusive
        )
        // If the destination is already on top, it is reused, so repeated navigation does not
        // stack copies.
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
