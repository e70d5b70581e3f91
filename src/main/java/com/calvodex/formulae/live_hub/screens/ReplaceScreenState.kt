/*
 * A reducer that ignores the state it is given and returns the state captured when it was built.
 */
package com.calvodex.formulae.live_hub.screens

internal class ReplaceScreenState(private val newState: LiveHubScreenState) : (LiveHubScreenState) -> LiveHubScreenState {
    override fun invoke(state: LiveHubScreenState): LiveHubScreenState = newState
}
