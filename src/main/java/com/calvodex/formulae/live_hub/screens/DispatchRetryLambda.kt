/*
 * A no-argument callback that sends Stop to onAction when invoked.
 */
package com.calvodex.formulae.live_hub.screens

internal class DispatchRetryLambda(private val onAction: (LiveHubAction) -> Unit): ()->Unit{

    override fun invoke() {
        onAction(LiveHubAction.Stop)
    }
}
