/*
 * Adapts a Boolean callback into OnPlayStopRadio actions passed to onAction.
 */
package com.calvodex.formulae.live_hub.screens

internal class BooleanActionLambda(private val onAction: (LiveHubAction) -> Unit): (Boolean)->Unit{

    override fun invoke(play: Boolean) {
        onAction(LiveHubAction.OnPlayStopRadio(play))
    }
}
