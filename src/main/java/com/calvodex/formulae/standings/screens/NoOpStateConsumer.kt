package com.calvodex.formulae.standings.screens

// Event handler that ignores every event, used by the preview
internal object NoOpStateConsumer: Function1<StandingsEvent, Unit> {
    /**
     * Keeps no state, so one shared instance serves every preview.
     */
    override fun invoke(it: StandingsEvent) = Unit
}
