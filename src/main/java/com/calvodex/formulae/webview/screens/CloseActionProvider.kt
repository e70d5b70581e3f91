/*
 * Returns the Initialize event, which WebViewRoute answers by calling onClose.
 */
package com.calvodex.formulae.webview.screens

object CloseActionProvider : () -> WebViewScreenEvent {
    override fun invoke(): WebViewScreenEvent = WebViewScreenEvent.Initialize.INSTANCE
}
