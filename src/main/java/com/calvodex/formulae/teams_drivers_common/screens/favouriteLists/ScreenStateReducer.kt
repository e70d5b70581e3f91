/*
 * Reducer that puts new rows into the view model's current state and recomputes saveEnabled from
 * those rows, the initial favourite id and the triggering event. Because copy runs the constructor
 * again, hasFavourites is recomputed from the new data as well.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverSelectionEntity

internal class ScreenStateReducer<T : FavouriteEntity>(
    private val viewModel: FavouriteListViewModel<T>,
    private val data: List<TeamDriverSelectionEntity<T>>,
    private val event: FavouriteListAction
) : (FavouriteListScreenState<T>) -> (FavouriteListScreenState<T>) {
    
    override fun invoke(
        screenState: FavouriteListScreenState<T>
    ): FavouriteListScreenState<T> {
        return viewModel.state.copy(
            data = data,
            saveEnabled = when (viewModel.initialFavouriteId.isNullOrEmpty()) {
                true -> data.any { it.selected }
                // If initialFavouriteId is X and a row is selected, OnRowClick(X) gives false and
                // OnRowClick with any other id gives true. Any other event type here throws
                // ClassCastException.
                false -> when (data.any { it.selected }) {
                    // Here event must be an OnRowClick; clicking the initial favourite's own
                    // row disables save.
                    true -> !((event as FavouriteListAction.OnRowClick).id == viewModel.initialFavouriteId)
                    // Save is still enabled when nothing is selected while an initial favourite
                    // exists.
                    false -> true
                }
            }
        )
    }
}
