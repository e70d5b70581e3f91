/*
 * Holds navigation destination content for the Latest section: each lambda runs in an
 * AnimatedContentScope, ignores its NavBackStackEntry and shows LatestScreen or
 * PredictorPromosScreen.
 */
package com.calvodex.formulae.latest.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.calvodex.formulae.latest.screens.LatestScreen
import com.calvodex.formulae.predictor.screen.PredictorPromosScreen

object LatestNavigationComposables {
    val latestScreenComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        LatestScreen()
    }

    val predictorScreenComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PredictorPromosScreen()
    }
}
