/*
 * Builds OnOpenExternalWebView from the action's URL; any other action type throws
 * ClassCastException.
 */
package com.calvodex.formulae.live_hub.screens

internal class OpenExternalWebViewFactory(private val action: LiveHubAction) : () -> LiveHubEvent {
    override fun invoke(): LiveHubEvent = LiveHubEvent.OnOpenExternalWebView(
        (action as LiveHubAction.OpenExternalWebView).url,
    )
}
