package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys still decode.
 */
@Serializable
data class TeamStandingsDto(
    val teamId: String? = null,
    val teamName: String? = null,
    val teamPoints: Int? = null,
    val teamPosition: Int? = null,
    val teamRaceStandings: List<TeamRaceStandingsDto>? = null
)
