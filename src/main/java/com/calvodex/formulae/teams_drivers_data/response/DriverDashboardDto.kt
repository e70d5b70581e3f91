/*
 * Holds one driver's dashboard figures and last-race standings, decoded with
 * kotlinx.serialization.
 */
package com.calvodex.formulae.teams_drivers_data.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only metadata has a default, so if any other key is missing, decoding fails.
 */
@Serializable
data class DriverDashboardDto(
    val id: String,
    val driverFirstName: String,
    val driverLastName: String,
    val driverStanding: Int,
    val driverWins: Int,
    val driverPodiums: Int,
    val driverPoints: Int,
    val metadata: JsonObject? = null,
    val lastRaceStandings: List<DriverLastRaceStandingDto>
)
