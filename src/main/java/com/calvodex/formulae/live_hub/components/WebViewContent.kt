/*
 * Composable lambda that renders LiveHubWebView with its captured modifier, callbacks and link
 * string; the incoming changed value is unused, and the stored flags are passed with the lowest
 * bit set.
 */
package com.calvodex.formulae.live_hub.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calvodex.formulae.webview.entity.WebViewCallbacks

internal class WebViewContent(
    private val modifier: Modifier,
    private val callbacks: WebViewCallbacks,
    private val onOpenLink: String,
    private val changedFlags: Int
): (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        LiveHubWebView(
            modifier = modifier,
            callbacks = callbacks,
            onOpenLink = onOpenLink,
            composer,
            changedFlags or 1
        )
    }
}
