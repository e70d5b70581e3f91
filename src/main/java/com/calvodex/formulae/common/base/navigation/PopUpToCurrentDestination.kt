package com.calvodex.formulae.common.base.navigation

import androidx.navigation.c0
import androidx.navigation.k0

internal class PopUpToCurrentDestination(
    private val navigator: AppNavigator
) : Function1<c0, Unit> {
    override fun invoke(builder: c0) {
        // A null anywhere in this chain leaves the builder untouched.
        val route = navigator.navController.g.p()?.b?.h
        if (route != null) {
            // Pops up to the route of the current back stack entry
            val popUpToBuilder = PopUpToSaveState
            // Throws before any builder field is written, so a blank route never leaves the
            // builder partly set.
            if (route.isBlank()) {
                throw IllegalArgumentException("Cannot pop up to an empty route")
            }
            builder.e = route
            builder.d = -1
            builder.f = false
            // The options are filled on a fresh object, then copied; f is cleared first, then
            // overwritten.
            val popUpToOptions = k0()
            popUpToBuilder.invoke(popUpToOptions)
            builder.f = popUpToOptions.a
            builder.g = popUpToOptions.b
        }
    }
}
