/*
 * Holds the content lambdas the splash nav host registers: one shows the splash screen for the
 * main route, the other shows the force-update screen. Both ignore the back stack entry.
 */
package com.calvodex.formulae.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.screens.ForceUpdateScreen
import com.calvodex.formulae.screens.SplashScreen

object NavComposables {
    val formulaeComposable: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        SplashScreen()
    }

    val fallbackComposable: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        ForceUpdateScreen()
    }
}
