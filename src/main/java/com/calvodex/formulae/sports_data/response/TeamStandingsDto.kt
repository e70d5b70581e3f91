/*
 * Carries one team's standings, decoded with kotlinx.serialization, along with a nested list of
 * per-race standings.
 */
package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON that lacks any of these keys still decodes.
 */
@Serializable
data class TeamStandingsDto(
    @JvmField val teamId: String? = null,
    @JvmField val teamName: String? = null,
    @JvmField val teamPoints: Int? = null,
    @JvmField val teamPosition: Int? = null,
    @JvmField val teamRaceStandings: List<TeamRaceStandingsDto>? = null
)
