/*
 * State-update function with the same body as ScreenStateRefresher: it swaps in the captured items
 * and derives carouselList from them.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverSelectionEntity

internal class ScreenStateUpdater<T : FavouriteEntity>(
    private val viewModel: FollowingListViewModel<T>,
    private val items: List<TeamDriverSelectionEntity<T>>,
) : (FollowingScreenState<T>) -> FollowingScreenState<T> {
    /**
     * The copy is taken from viewModel.state, not from the passed screenState. Fields other than
     * data and carouselList keep the view model's current values.
     */
    override fun invoke(
        screenState: FollowingScreenState<T>,
    ) = viewModel.state.copy(
        data = items,
        carouselList = viewModel.extractSelectedEntities(items),
    )
}
