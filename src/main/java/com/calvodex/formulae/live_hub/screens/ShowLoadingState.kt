/*
 * A loading reducer: copies the view model's current state, not its argument, with isLoading set
 * and any error cleared.
 */
package com.calvodex.formulae.live_hub.screens

import com.calvodex.formulae.live_hub.screens.LiveHubViewModel.Companion.getScreenState

internal class ShowLoadingState(private val model: LiveHubViewModel) : (LiveHubScreenState) -> LiveHubScreenState {
    override fun invoke(state: LiveHubScreenState): LiveHubScreenState = getScreenState(model).copy(
        isLoading = true,
        error = null,
    )
}
