package com.calvodex.formulae.live_hub.screens

internal class ReplaceScreenState(private val newState: LiveHubState) : (LiveHubState) -> LiveHubState {
    /**
     * The current state is discarded entirely.
     */
    override fun invoke(state: LiveHubState): LiveHubState = newState
}
