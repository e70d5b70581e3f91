/*
 * Wraps an action and, when invoked, turns its data into an OnFullScreenClicked event.
 */
package com.calvodex.formulae.live_hub.screens

private class OnFullScreenClickedLambda(
    private val action: LiveHubAction
) : () -> Any {

    /**
     * The cast runs at invoke time and throws unless the action is FullScreenClicked.
     */
    override fun invoke(): Any = LiveHubEvent.OnFullScreenClicked(
        (action as LiveHubAction.FullScreenClicked).data
    )

}
