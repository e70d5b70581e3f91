package com.calvodex.formulae.races.navigation

import androidx.compose.animation.j0
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.races.screens.RaceDetailScreen
import com.calvodex.formulae.races.screens.RacesScreen
import com.calvodex.formulae.webview.screens.nativedetail.NativeDetailScreen

// Screen contents of the races navigation destinations.
internal object ComposableSingletons {
    /**
     * The back-stack entry is not passed on; each screen is created without arguments.
     */
    val racesContent: @Composable j0.(NavBackStackEntry) -> Unit = {
        RacesScreen()
    }

    val raceDetailContent: @Composable j0.(NavBackStackEntry) -> Unit = {
        RaceDetailScreen()
    }

    val nativeDetailContent: @Composable j0.(NavBackStackEntry) -> Unit = {
        NativeDetailScreen()
    }
}
