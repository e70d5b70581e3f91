/*
 * Turns an Int tab index into a TabClicked action sent to onAction.
 */
package com.calvodex.formulae.live_hub.screens

internal class IntActionLambda(private val onAction: (LiveHubAction) -> Unit): (Int)->Unit{

    override fun invoke(index: Int) {
        onAction(LiveHubAction.TabClicked(index))
    }
}
