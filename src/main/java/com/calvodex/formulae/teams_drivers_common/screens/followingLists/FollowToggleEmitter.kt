/*
 * Turns a row's Boolean toggle into a RowClick event for the captured item's id. It has the same
 * body as FollowStateChangeEmitter.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriverSelectionEntity

class FollowToggleEmitter(
    private val item: TeamDriverSelectionEntity<out FavouriteEntity>,
    private val onToggle: (FollowingListEvent) -> Unit,
    private val isFollowed: Boolean,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The Boolean argument is not used. The event depends only on item.data.id and the
        // isFollowed value captured at construction.
        onToggle(
            FollowingListEvent.RowClick(
                id = item.data.id,
                isUserAuthorizedRequired = isFollowed,
            ),
        )
    }
}
