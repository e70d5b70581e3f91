/*
 * Returns the Dismiss event, which WebViewRoute answers by sharing title and URL.
 */
package com.calvodex.formulae.webview.screens

object ReloadActionProvider : () -> WebViewScreenEvent {
    override fun invoke(): WebViewScreenEvent = WebViewScreenEvent.Dismiss.INSTANCE
}
