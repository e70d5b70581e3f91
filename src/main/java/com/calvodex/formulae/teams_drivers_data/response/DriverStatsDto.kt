/*
 * Models a set of statistics as nullable integer counters that kotlinx.serialization can encode
 * and decode.
 */
package com.calvodex.formulae.teams_drivers_data.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an object missing any key still decodes, and an absent value
 * stays distinct from zero.
 */
@Serializable
data class DriverStatsDto(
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
    val wins: Int? = null,
) {
    /**
     * The empty companion lets extension functions be declared on DriverStatsDto.Companion and
     * called through the class name.
     */
    companion object
}
