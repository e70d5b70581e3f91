package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverSelectionEntity

internal class ScreenStateReducer(
    private val viewModel: FavouriteListViewModel<FavouriteEntity>,
    private val data: List<TeamDriverSelectionEntity<FavouriteEntity>>,
    private val event: FavouriteListAction
) : (FavouriteListScreenState<FavouriteEntity>) -> (FavouriteListScreenState<FavouriteEntity>) {
    
    override fun invoke(
        screenState: FavouriteListScreenState<FavouriteEntity>
    ): FavouriteListScreenState<FavouriteEntity> {
        // With no initial favourite, save is enabled once any row is selected; with one,
        // deselecting every row enables it.
        return viewModel.state.copy(
            data = data,
            saveEnabled = when (viewModel.initialFavouriteId.isEmpty()) {
                true -> data.any { it.selected }
                false -> when (data.any { it.selected }) {
                    // Here event must be a RowClickAction; clicking the initial favourite's own
                    // row disables save.
                    true -> !((event as FavouriteListAction.RowClickAction).rowId == viewModel.initialFavouriteId)
                    false -> true
                }
            }
        )
    }
}
