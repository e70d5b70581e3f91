/*
 * Supplies the modifier that makes the fullscreen web view container fill its parent.
 */
package com.calvodex.formulae.webview.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val WebViewModifierFactory: @Composable (Modifier) -> Modifier = {
    it.fillMaxSize()
}
