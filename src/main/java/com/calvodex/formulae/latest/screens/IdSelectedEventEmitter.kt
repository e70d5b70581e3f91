/*
 * Sends the given id on as a non-driver FollowDetailClick (isDriver false), so IdStateMapper opens
 * the team detail.
 */
package com.calvodex.formulae.latest.screens

internal class IdSelectedEventEmitter(
    private val onEvent: (LatestEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        onEvent(
            LatestEvent.FollowDetailClick(
                followId = it,
                isDriver = false
            )
        )
    }
}
