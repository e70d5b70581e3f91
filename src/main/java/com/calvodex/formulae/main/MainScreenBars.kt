package com.calvodex.formulae.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.navigation.NavigationState
import com.calvodex.formulae.common.base.navigation.NavigationToolbar
import com.calvodex.formulae.main.navigation.AppBottomNavigation

/**
 * The main screen's bars and body, as the shell's lowered lambdas draw them
 * (NavigationContentLambda, NavigationBarLambda, PaddedAnimatedContent).
 */
@Composable
internal fun MainTopBar(navController: NavHostController, navigationState: NavigationState) {
    // The toolbar follows the current destination's toolbar arguments.
    NavigationToolbar(navController, LocalToolbarController.current)
}

@Composable
internal fun MainBottomBar(showBottomBar: Boolean, conditionalNavBar: Boolean, navController: NavHostController) {
    // Shown on the tabs' own screens only.
    if (showBottomBar) {
        AppBottomNavigation(navController, BottomNavigationDefaults.Elevation)
    }
}

@Composable
internal fun ShowContent(
    conditionalNavBar: Boolean,
    state: MainScreenState,
    emit: (MainAction) -> Unit,
    padding: PaddingValues,
) {
    // The nav host, with the live bar below it while a session is on.
    PaddedAnimatedContent(conditionalNavBar, state, emit, 0)(padding)
}
