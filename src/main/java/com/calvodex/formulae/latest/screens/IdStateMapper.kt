/*
 * Routes a FollowDetailClick to a driver or team detail screen event, both carrying the same
 * followId.
 */
package com.calvodex.formulae.latest.screens

internal class IdStateMapper(
    private val event: LatestEvent,
) : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent {
        val clicked = event as LatestEvent.FollowDetailClick
        // isDriver true gives DriverDetailOpened and false gives TeamDetailOpened; a
        // non-FollowDetailClick event has already failed the cast above.
        return if (clicked.isDriver) {
            LatestScreenEvent.DriverDetailOpened(clicked.followId)
        } else {
            LatestScreenEvent.TeamDetailOpened(clicked.followId)
        }
    }
}
