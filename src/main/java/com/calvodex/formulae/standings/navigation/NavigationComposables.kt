/*
 * Supplies the composable content for the standings screen, the standings tab and the native
 * detail destinations. Each lambda ignores its back stack entry and runs in AnimatedContentScope
 * for animated navigation.
 */
package com.calvodex.formulae.standings.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.standings.screens.StandingsScreen
import com.calvodex.formulae.webview.screens.nativedetail.NativeDetailScreen

val StandingsScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    StandingsScreen()
}

val StandingsTabLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    StandingsScreen()
}

val NativeDetailLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    NativeDetailScreen()
}
