package com.calvodex.formulae.webview.navigation

import androidx.compose.runtime.staticCompositionLocalOf

object WebViewNavigatorLocals {
    val LocalWebViewNavigator =
        staticCompositionLocalOf<WebViewNavigator> { NoNavigatorProvided() }
}

/**
 * Default factory: reading LocalWebViewNavigator with no provider above throws
 * IllegalStateException.
 */
private object NoNavigatorProvided : () -> WebViewNavigator {
    override fun invoke(): WebViewNavigator {
        error(message = "No LocalWebViewNavigator provided")
    }
}
