/*
 * Converts a StandingsTabEvent2 tab click into StandingsTabEvent.TabClicked with the same index.
 * Any other event type throws ClassCastException.
 */
package com.calvodex.formulae.standings.screens

class SelectedTabLambda(private val tabEvent: StandingsTabEvent2) : Function0<StandingsTabEvent> {
    override fun invoke(): StandingsTabEvent {
        return StandingsTabEvent.TabClicked(index = (tabEvent as StandingsTabEvent2.TabClicked).index)
    }
}
