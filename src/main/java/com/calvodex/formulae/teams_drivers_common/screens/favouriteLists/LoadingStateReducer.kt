/*
 * Reducer that returns the view model's current state with saveEnabled forced to false. It reads
 * viewModel.state rather than its screenState argument, and every other field is copied as it
 * stands.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

internal class LoadingStateReducer<T : FavouriteEntity>(
    private val viewModel: FavouriteListViewModel<T>
) : (FavouriteListScreenState<T>) -> (FavouriteListScreenState<T>) {
    
    override fun invoke(
        screenState: FavouriteListScreenState<T>
    ): FavouriteListScreenState<T> {
        return viewModel.state.copy(saveEnabled = false)
    }
}
