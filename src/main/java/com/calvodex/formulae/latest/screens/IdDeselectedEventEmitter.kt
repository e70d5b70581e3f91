/*
 * Forwards the given id as a FollowDetailClick with isDriver false, which IdStateMapper maps to
 * TeamDetailOpened.
 */
package com.calvodex.formulae.latest.screens

internal class IdDeselectedEventEmitter(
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
