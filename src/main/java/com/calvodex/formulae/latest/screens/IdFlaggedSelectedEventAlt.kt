/*
 * Forwards the given id as a FollowDetailClick with isDriver true, which IdStateMapper maps to
 * DriverDetailOpened.
 */
package com.calvodex.formulae.latest.screens

internal class IdFlaggedSelectedEventAlt(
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
