package com.calvodex.formulae.screens

import com.calvodex.formulae.webview.navigation.WebViewLauncher

/**
 * Runs as a no-argument callback; the event passed in must be a NavigateToPlayStore, or the cast
 * throws.
 */
class OpenPlayStoreAction(
    private val launcher: WebViewLauncher,
    private val event: ScreenEvent
) : () -> Unit {
    override fun invoke() {
        WebViewLauncher.openUrlWithFallback(launcher, (event as ScreenEvent.NavigateToPlayStore).url)
    }
}
