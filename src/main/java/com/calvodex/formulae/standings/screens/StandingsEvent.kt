package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.sports_domain.entity.StandingsRaceEntity

sealed class StandingsEvent : ViewModelEvent {
    /**
     * The objects compare by identity, one instance each.
     */
    object Dismiss : StandingsEvent()
    object Retry : StandingsEvent()
    object Refresh : StandingsEvent()
    /**
     * This is a ScopedViewModelEvent (a navigating tap), so it is the only case here that carries data. Two clicks are
     * equal exactly when their races are equal.
     */
    class RaceClicked(val race: StandingsRaceEntity) : StandingsEvent(), ScopedViewModelEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RaceClicked) return false
            if (race != other.race) return false
            return true
        }

        override fun hashCode(): Int {
            return race.hashCode()
        }

        override fun toString(): String {
            return "RaceClicked(race=$race)"
        }
    }
}
