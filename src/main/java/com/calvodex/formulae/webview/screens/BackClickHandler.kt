/*
 * Adapts a no-argument click callback into a BackClicked action passed to onAction.
 */
package com.calvodex.formulae.webview.screens

class BackClickHandler(
    val onAction: (WebViewAction) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onAction(WebViewAction.BackClicked)
    }
}
