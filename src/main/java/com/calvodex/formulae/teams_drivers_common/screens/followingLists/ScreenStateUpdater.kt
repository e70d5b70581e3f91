package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverSelectionEntity

class ScreenStateUpdater(
    private val viewModel: FollowingListViewModel<FavouriteEntity>,
    private val items: List<TeamDriverSelectionEntity<FavouriteEntity>>,
) : (FollowingScreenState<FavouriteEntity>) -> FollowingScreenState<FavouriteEntity> {
    /**
     * Builds from viewModel.state read at call time, ignoring screenState; data and carouselList
     * both come from items.
     */
    override fun invoke(
        screenState: FollowingScreenState<FavouriteEntity>,
    ) = viewModel.state.copy(
        data = items,
        carouselList = viewModel.extractSelectedEntities(items),
    )
}
