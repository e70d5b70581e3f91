/*
 * Carries a team's result at one race and its championship place afterward, decoded by
 * kotlinx.serialization. Every key is required because no property has a default. equals and
 * hashCode cover all six properties, so two instances are equal only when each field matches.
 */
package com.calvodex.formulae.teams_drivers_data.response

import kotlinx.serialization.Serializable

/** Data of where the team stands in the last race and championship. */
@Serializable
class TeamLastRaceStandingDto(
    val raceSequence: Int,
    val raceLocation: String,
    val raceDate: String,
    val teamFinishPosition: Int,
    val teamPoints: Int,
    val teamChampionshipPosition: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamLastRaceStandingDto) return false
        if (raceSequence != other.raceSequence) return false
        if (raceLocation != other.raceLocation) return false
        // raceDate is a String, so dates compare as exact text, and the same date written in two
        // formats counts as different.
        if (raceDate != other.raceDate) return false
        if (teamFinishPosition != other.teamFinishPosition) return false
        if (teamPoints != other.teamPoints) return false
        if (teamChampionshipPosition != other.teamChampionshipPosition) return false
        return true
    }

    override fun hashCode(): Int {
        var result = raceSequence.hashCode()
        result = 31 * result + raceLocation.hashCode()
        result = 31 * result + raceDate.hashCode()
        // Int.hashCode() returns the value itself, so lines with and without the call mix the same
        // way; for example, a raceSequence of 3 starts result at 3.
        result = 31 * result + teamFinishPosition
        result = 31 * result + teamPoints
        result = 31 * result + teamChampionshipPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "TeamLastRaceStandingDto(" +
                "raceSequence=$raceSequence, " +
                "raceLocation=$raceLocation, " +
                "raceDate=$raceDate, " +
                "teamFinishPosition=$teamFinishPosition, " +
                "teamPoints=$teamPoints, " +
                "teamChampionshipPosition=$teamChampionshipPosition" +
                ")"
    }
}
