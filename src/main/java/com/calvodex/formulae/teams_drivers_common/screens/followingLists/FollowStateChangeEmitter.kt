/*
 * Adapts a row's Boolean toggle callback into a FollowingListEvent. Whatever Boolean arrives, it
 * emits RowClick for the captured item's id.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverSelectionEntity

class FollowStateChangeEmitter(
    private val item: TeamDriverSelectionEntity<out FavouriteEntity>,
    private val onToggle: (FollowingListEvent) -> Unit,
    private val isFollowed: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The toggled value is discarded. isUserAuthorizedRequired carries the isFollowed flag
        // fixed at construction, so two toggles of the same row emit identical events.
        onToggle(
            FollowingListEvent.RowClick(
                id = item.data.id,
                isUserAuthorizedRequired = isFollowed,
            ),
        )
    }
}
