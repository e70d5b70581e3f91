package com.calvodex.formulae.common.base.navigation

import androidx.navigation.c0
import androidx.navigation.w

internal class NavigateToDestinationBuilder(
    private val navigator: AppNavigator
) : Function1<c0, Unit> {
    /**
     * Reads the graph from the controller on each call, so the current start destination is used.
     */
    override fun invoke(builder: c0) {
        // Pops up to the start destination of the navigation graph
        builder.a(
            w.a.a(
                navigator.navController.h()
            ).g,
            PopUpToInclusive
        )
        builder.b = true
        builder.c = true
    }
}
