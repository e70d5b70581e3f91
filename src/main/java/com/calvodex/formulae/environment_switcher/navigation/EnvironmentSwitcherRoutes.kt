package com.calvodex.formulae.environment_switcher.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.environment_switcher.screen.EnvironmentSwitcherScreen

// Destination content of the environment switcher screen
val environmentSwitcherContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    EnvironmentSwitcherScreen()
}
