/*
 * Holds a team's career statistics for kotlinx.serialization to decode; each property is a
 * nullable Int defaulting to null, so a stat missing from the input becomes null instead of
 * failing decoding.
 */
package com.calvodex.formulae.teams_drivers_data.response

import kotlinx.serialization.Serializable

/**
 * A null here means the value was absent, not zero, so code that displays or adds these stats must
 * handle null separately from 0.
 */
@Serializable
data class TeamStatsDto(
    val bestChampionshipNo: Int? = null,
    val bestChampionshipPosition: Int? = null,
    val bestGridNo: Int? = null,
    val bestGridPosition: Int? = null,
    val bestRaceNo: Int? = null,
    val bestRacePosition: Int? = null,
    val championships: Int? = null,
    val fastestLaps: Int? = null,
    val frontRows: Int? = null,
    val ledKm: Int? = null,
    val ledLaps: Int? = null,
    val ledRaces: Int? = null,
    val podiums: Int? = null,
    val points: Int? = null,
    val poles: Int? = null,
    val raceStarts: Int? = null,
    val racedKm: Int? = null,
    val racedLaps: Int? = null,
    val wins: Int? = null
)
