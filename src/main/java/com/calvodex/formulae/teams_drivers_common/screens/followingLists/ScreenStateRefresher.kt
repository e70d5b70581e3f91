package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverSelectionEntity

class ScreenStateRefresher(
    private val viewModel: FollowingListViewModel<FavouriteEntity>,
    private val items: List<TeamDriverSelectionEntity<FavouriteEntity>>,
) : (FollowingScreenState<FavouriteEntity>) -> FollowingScreenState<FavouriteEntity> {
    /**
     * Same as ScreenStateUpdater: starts from viewModel.state, not screenState, and derives the
     * carousel from items.
     */
    override fun invoke(
        screenState: FollowingScreenState<FavouriteEntity>,
    ) = viewModel.state.copy(
        data = items,
        carouselList = viewModel.extractSelectedEntities(items),
    )
}
