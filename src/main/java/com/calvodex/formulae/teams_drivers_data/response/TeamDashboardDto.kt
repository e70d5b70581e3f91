/*
 * Deserializable team dashboard: team totals plus nested last-race and driver standing lists.
 */
package com.calvodex.formulae.teams_drivers_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only metadata is optional; teamWINS maps from JSON key teamWins, and metadata stays raw JSON.
 */
@Serializable
data class TeamDashboardDto(
    val id: String,
    val teamName: String,
    val teamStanding: Int,
    @SerialName("teamWins")
    val teamWINS: Int,
    val teamPodiums: Int,
    val teamPoints: Int,
    val metadata: JsonObject? = null,
    val lastRaceStandings: List<TeamLastRaceStandingDto>,
    val teamDriversStandings: List<TeamDriversStandingDto>
)
