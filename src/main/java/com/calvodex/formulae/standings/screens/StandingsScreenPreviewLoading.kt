package com.calvodex.formulae.standings.screens

object StandingsScreenPreviewLoading : (androidx.compose.runtime.j, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.j,
        changed: Int
    ) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.w()
            return
        }

        // Uses isLoading = false with showSeasonSwitchOverMessage = true; the other two previews
        // leave the message flag unset.
        StandingsStateContent(
            StandingDriverScreenState(isLoading = false, showSeasonSwitchOverMessage = true),
            NoOpItemCallback,
            EmptyCallback,
            composer,
            440
        )
    }

}
