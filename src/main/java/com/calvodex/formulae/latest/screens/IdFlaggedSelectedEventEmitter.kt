/*
 * Sends the given id on as a driver FollowDetailClick (isDriver true), so IdStateMapper opens the
 * driver detail.
 */
package com.calvodex.formulae.latest.screens

internal class IdFlaggedSelectedEventEmitter(
    private val onEvent: (LatestEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        onEvent(
            LatestEvent.FollowDetailClick(
                followId = it,
                isDriver = true
            )
        )
    }
}
