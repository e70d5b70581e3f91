package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.Serializable

@Serializable
data class TeamRaceStandingsDto(
    val raceCountry: String? = null,
    val racePoints: Int? = null,
    val raceSequence: Int? = null,
)
