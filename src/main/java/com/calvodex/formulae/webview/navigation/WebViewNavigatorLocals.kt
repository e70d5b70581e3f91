/*
 * Exposes a WebViewLauncher to Compose through a static composition local. Its default throws, so
 * reading it without a provider fails.
 */
package com.calvodex.formulae.webview.navigation

import androidx.compose.runtime.staticCompositionLocalOf

val LocalWebViewNavigator =
    staticCompositionLocalOf<WebViewLauncher> { NoNavigatorProvided() }

private object NoNavigatorProvided : () -> WebViewLauncher {
    override fun invoke(): WebViewLauncher {
        error(message = "No LocalWebViewNavigator provided")
    }
}
