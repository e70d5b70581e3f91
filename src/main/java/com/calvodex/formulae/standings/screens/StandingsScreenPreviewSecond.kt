package com.calvodex.formulae.standings.screens

object StandingsScreenPreviewSecond : (androidx.compose.runtime.j, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.j,
        changed: Int
    ) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.w()
            return
        }

        // Differs from StandingsScreenPreview only in isLoading = false and the no-op objects
        // passed.
        StandingsStateContent(
            StandingDriverScreenState(isLoading = false),
            NoOpTeamHandler,
            EmptyAction2,
            composer,
            440
        )
    }
}
