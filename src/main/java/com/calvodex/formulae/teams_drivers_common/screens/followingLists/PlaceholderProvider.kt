/*
 * Always returns FollowingListsEvent.OnEmptyStateClick when invoked.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

object PlaceholderProvider : Function0<FollowingListsEvent> {
    override fun invoke(): FollowingListsEvent = FollowingListsEvent.OnEmptyStateClick
}
