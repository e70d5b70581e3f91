/*
 * Holds two reusable composable lambdas: one draws the shared loading screen on a transparent
 * background, and the other draws nothing.
 */
package com.calvodex.formulae.webview.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.calvodex.formulae.common.base.components.misc.LoadingScreen

object WebViewComposables {
    val progressIndicatorLambda: @Composable () -> Unit =
        {
            LoadingScreen(backgroundColor = Color.Transparent)
        }

    val blankLambda: @Composable () -> Unit =
        {
        }
}
