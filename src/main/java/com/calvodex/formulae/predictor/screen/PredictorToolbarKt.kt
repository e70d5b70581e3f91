/*
 * Shows the predictor in a scaffold with a close-icon toolbar, titled from a string resource, over
 * the promos screen. The status bar is first set to the dark blue theme colour, then the body is
 * drawn below the top bar using the scaffold's padding.
 */
package com.calvodex.formulae.predictor.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.toolbar.FORMESimpleNavigationToolbar
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun predictorToolbar(
    titleRes: Int,
    onClose: () -> Unit,
) {
    val systemUiController = rememberSystemUiController()
    // Sits directly in the composable body, so it runs again on each recomposition, not once.
    systemUiController.setStatusBarColor(color = AppColors.DarkBlue)
    closeToolbar(titleRes = titleRes, onClose = onClose)
}

@Composable
private fun closeToolbar(
    titleRes: Int,
    onClose: () -> Unit,
) {
    Scaffold(
        topBar = {
            FORMESimpleNavigationToolbar(
                title = ofResource(titleRes),
                navigationIcon = R.drawable.ic_close,
                onNavigationClick = remember(onClose) { { onClose() } },
            )
        },
    ) { paddingValues ->
        Surface(modifier = Modifier.padding(paddingValues)) {
            // Rules are always shown on this screen.
            // (isLoggedIn shows the rules header; isLoading keeps the toolbar and tracking off.)
            PredictorPromosScreen(isLoading = true, isLoggedIn = true)
        }
    }
}
