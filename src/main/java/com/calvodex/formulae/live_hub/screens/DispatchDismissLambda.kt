/*
 * A no-argument callback that sends Dismiss to onAction when invoked.
 */
package com.calvodex.formulae.live_hub.screens

internal class DispatchDismissLambda(private val onAction: (LiveHubAction) -> Unit): ()->Unit{

    override fun invoke() {
        onAction(LiveHubAction.Dismiss)
    }
}
