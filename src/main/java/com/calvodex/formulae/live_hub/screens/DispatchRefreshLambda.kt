/*
 * A no-argument callback that sends Refresh to onAction when invoked.
 */
package com.calvodex.formulae.live_hub.screens

internal class DispatchRefreshLambda(private val onAction: (LiveHubAction) -> Unit): ()->Unit{

    override fun invoke() {
        onAction(LiveHubAction.Refresh)
    }
}
