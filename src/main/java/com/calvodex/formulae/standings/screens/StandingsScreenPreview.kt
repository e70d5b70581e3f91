/*
 * Preview that renders StandingsStateContent with a default StandingDriverScreenState and
 * do-nothing handlers, returning early when changed and 0xb equals 2 while skipping.
 */
package com.calvodex.formulae.standings.screens

object StandingsScreenPreview : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        StandingsStateContent(
            StandingDriverScreenState(),
            NoOpStandingsEventHandler,
            EmptyAction,
            composer,
            440
        )
    }

}
