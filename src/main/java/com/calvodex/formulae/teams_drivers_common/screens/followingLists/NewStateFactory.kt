/*
 * Singleton factory that returns a new FollowingListsEvent.OnRowClick with default arguments on
 * every call.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

object NewStateFactory : () -> FollowingListsEvent.OnRowClick {
    override fun invoke() = FollowingListsEvent.OnRowClick()
}
