/*
 * Preview that renders StandingsStateContent with isLoading false and other state defaults,
 * NoOpTeamHandler for events and EmptyAction2; it skips when changed and 0xb is 2 while skipping.
 */
package com.calvodex.formulae.standings.screens

object StandingsScreenPreviewSecond : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        StandingsStateContent(
            StandingDriverScreenState(isLoading = false),
            NoOpTeamHandler,
            EmptyAction2,
            composer,
            440
        )
    }
}
