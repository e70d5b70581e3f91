package com.calvodex.formulae.standings.screens

class SelectedTabLambda(private val tabEvent: StandingsTabEvent2) : Function0<Any> {
    override fun invoke(): Any {
        // Maps a StandingsTabEvent2 click to the matching StandingsTabEvent; other events throw.
        return StandingsTabEvent.TabClicked(index = (tabEvent as StandingsTabEvent2.TabClicked).index)
    }
}
