/*
 * Wraps an action and, when invoked, turns its tab index into an OnTabClicked event.
 */
package com.calvodex.formulae.live_hub.screens

private class OnTabClickedLambda(
    private val action: LiveHubAction
) : () -> Any {

    /**
     * Throws ClassCastException on invoke unless the action is TabClicked.
     */
    override fun invoke(): Any = LiveHubEvent.OnTabClicked(
        (action as LiveHubAction.TabClicked).index
    )

}
