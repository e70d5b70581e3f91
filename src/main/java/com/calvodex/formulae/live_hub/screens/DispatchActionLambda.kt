/*
 * A no-argument callback that sends Retry to onAction when invoked.
 */
package com.calvodex.formulae.live_hub.screens

internal class DispatchActionLambda(private val onAction: (LiveHubAction) -> Unit): ()->Unit{

    override fun invoke() {
        onAction(LiveHubAction.Retry)
    }
}
