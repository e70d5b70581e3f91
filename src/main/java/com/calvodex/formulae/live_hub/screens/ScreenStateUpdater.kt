package com.calvodex.formulae.live_hub.screens

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.live_hub_domain.entity.LiveHubRaceEntity

internal class ScreenStateUpdater(private val viewModel: LiveHubViewModel,
                                  private val result: Result<LiveHubRaceEntity>,) :
    (LiveHubScreenState) -> LiveHubScreenState {

    /**
     * The base is the view model's current screenState, not oldState. oldState only supplies
     * data when the result is not a Success.
     */
    override fun invoke(oldState: LiveHubScreenState): LiveHubScreenState =
        LiveHubViewModel.getScreenState(viewModel).copy(
            data = (result as? Result.Success)?.data ?: oldState.data,
        )

}
