package com.calvodex.formulae.standings.screens

object StandingsScreenPreview : (androidx.compose.runtime.j, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.j,
        changed: Int
    ) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.w()
            return
        }

        // Renders an all-default StandingDriverScreenState; the handler and EmptyAction ignore
        // every call.
        StandingsStateContent(
            StandingDriverScreenState(),
            NoOpStandingsEventHandler,
            EmptyAction,
            composer,
            440
        )
    }

}
