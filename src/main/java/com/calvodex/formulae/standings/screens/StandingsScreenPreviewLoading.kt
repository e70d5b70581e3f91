/*
 * Preview that renders StandingsStateContent with isLoading false and showSeasonSwitchOverMessage
 * true, passing NoOpItemCallback and EmptyCallback. It returns early when changed and 0xb equals 2
 * while the composer is skipping.
 */
package com.calvodex.formulae.standings.screens

object StandingsScreenPreviewLoading : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        StandingsStateContent(
            StandingDriverScreenState(isLoading = false, showSeasonSwitchOverMessage = true),
            NoOpItemCallback,
            EmptyCallback,
            composer,
            440
        )
    }

}
