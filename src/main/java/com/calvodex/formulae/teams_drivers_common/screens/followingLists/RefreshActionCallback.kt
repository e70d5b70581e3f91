/*
 * Adapts a FollowingListEvent handler into a no-argument function that sends DismissEvent.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

internal class RefreshActionCallback(
    private val onAction: (FollowingListEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(FollowingListEvent.DismissEvent)
    }
}
