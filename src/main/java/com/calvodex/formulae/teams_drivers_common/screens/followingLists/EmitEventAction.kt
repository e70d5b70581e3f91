/*
 * No-argument action that sends FollowingListEvent.RefreshEvent to onClick on each call.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

class EmitEventAction(
    private val onClick: (FollowingListEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(FollowingListEvent.RefreshEvent)
    }
}
