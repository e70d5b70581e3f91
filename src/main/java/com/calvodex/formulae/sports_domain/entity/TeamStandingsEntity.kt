package com.calvodex.formulae.sports_domain.entity

/**
 * Represents team standings in the domain layer.
 */
data class TeamStandingsEntity(
    val teamId: String,
    val teamName: String,
    val teamPoints: Int,
    val teamPosition: Int,
    val teamColor: TeamColor,
    val teamRaceStandings: List<TeamRaceStandingsEntity>
)
