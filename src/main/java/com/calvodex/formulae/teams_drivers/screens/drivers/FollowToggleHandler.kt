package com.calvodex.formulae.teams_drivers.screens.drivers

/**
 * Handles follow toggle state changes: dispatches [DriverDetailsEvent.OnFollowClick] only if the
 * driver is not the favourite, [DriverDetailsScreenState.userHasNoFavourite] is false and the driver
 * is not already being followed; otherwise dispatches [DriverDetailsEvent.OnDismissError].
 */
class FollowToggleHandler(
    private val state: DriverDetailsScreenState,
    private val onAction: (DriverDetailsEvent) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isFollowing: Boolean) {
        // Order matters: a favourite is rejected before anything else, and only the final branch
        // follows.
        when {
            state.isFavourite -> {
                onAction(DriverDetailsEvent.OnDismissError)
            }
            state.userHasNoFavourite || state.following -> {
                onAction(DriverDetailsEvent.OnDismissError)
            }
            else -> {
                // Always passes true, so this path can only add a follow.
                onAction(DriverDetailsEvent.OnFollowClick(true))
            }
        }
    }
}
