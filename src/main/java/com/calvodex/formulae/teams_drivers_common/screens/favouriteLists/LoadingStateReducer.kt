package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

internal class LoadingStateReducer(
    private val viewModel: FavouriteListViewModel<FavouriteEntity>
) : (FavouriteListScreenState<FavouriteEntity>) -> (FavouriteListScreenState<FavouriteEntity>) {
    
    override fun invoke(
        screenState: FavouriteListScreenState<FavouriteEntity>
    ): FavouriteListScreenState<FavouriteEntity> {
        // Keeps the view model's current state but always turns save off while this reducer
        // applies.
        return viewModel.state.copy(saveEnabled = false)
    }
}
