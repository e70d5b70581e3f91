/*
 * Holds one composable lambda per races destination, each ignoring its back stack entry and
 * showing a single screen: the race list, race detail or native detail screen. As vals of an
 * object, each destination reuses one lambda instance.
 */
package com.calvodex.formulae.races.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.races.screens.RaceDetailScreen
import com.calvodex.formulae.races.screens.RacesScreen
import com.calvodex.formulae.webview.screens.nativedetail.NativeDetailScreen

// Screen contents of the races navigation destinations.
internal object ComposableSingletons {
    val racesComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        RacesScreen()
    }

    val raceDetailComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        RaceDetailScreen()
    }

    val nativeDetailComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        NativeDetailScreen()
    }
}
