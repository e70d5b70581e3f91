/*
 * Holds the following screen's state: a loading flag that starts true, the selectable rows, a
 * carousel list and an optional error. FollowingContent checks loading first, then error, then
 * data.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverSelectionEntity

data class FollowingScreenState<T: FavouriteEntity>(
    val isLoading: Boolean = true,
    val data: List<TeamDriverSelectionEntity<T>> = emptyList(),
    val carouselList: List<FavouriteEntity> = emptyList(),
    val error: ErrorType? = null,
) : ViewModelAction
