/*
 * Supplies the content lambdas that the More graph in MainNavGraphBuilder pairs with its targets,
 * one per screen. Each has the AnimatedVisibilityScope receiver and NavBackStackEntry parameter
 * that Accompanist's animated destinations expect. Each one ignores both the scope and the entry
 * and calls its screen with no arguments, so no route argument reaches these screens from here.
 */
package com.calvodex.formulae.main.navigation.more

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.main.screens.more.MoreScreen
import com.calvodex.formulae.main.screens.more.myaccount.MyAccountScreen
import com.calvodex.formulae.main.screens.more.myaccount.delete.DeleteAccountConfirmationScreen
import com.calvodex.formulae.main.screens.more.myaccount.delete.DeleteAccountScreen
import com.calvodex.formulae.main.screens.more.partners.PartnersScreen
import com.calvodex.formulae.predictor.screen.PredictorPromosScreen
import com.calvodex.formulae.settings.screen.SettingsScreen

/**
 * The lambdas are vals on an object, so each is created once and the same instance is handed over
 * every time the graph builder runs.
 */
object MoreNavComposables {
    val moreMainContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { MoreScreen() }
    val settingsContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { SettingsScreen() }
    val partnersContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { PartnersScreen() }
    val myAccountContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        MyAccountScreen()
    }

    /**
     * This lambda backs the More graph's predictor item, which is separate from the predictor
     * target registered in the latest graph.
     */
    val predictorContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
        { PredictorPromosScreen() }

    val deleteAccountContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { DeleteAccountScreen() }

    val deleteAccountConfirmContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
        { DeleteAccountConfirmationScreen() }
}
