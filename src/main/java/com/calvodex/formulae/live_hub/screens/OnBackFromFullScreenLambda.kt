/*
 * Wraps an action and, when invoked, turns its data into an OnBackFromFullScreen event.
 */
package com.calvodex.formulae.live_hub.screens

private class OnBackFromFullScreenLambda(
    private val action: LiveHubAction
) : () -> Any {

    /**
     * The cast runs at invoke time and throws ClassCastException unless the action is
     * BackFromFullScreen.
     */
    override fun invoke(): Any = LiveHubEvent.OnBackFromFullScreen(
        (action as LiveHubAction.BackFromFullScreen).data
    )

}
