package com.calvodex.formulae.sports_domain.entity

/**
 * Represents a team's points for a single race in the domain layer.
 */
data class TeamRaceStandingsEntity(
    val raceCountry: String,
    val racePoints: Int,
    val raceSequence: Int
)
