/*
 * Holds one team's dashboard summary: numeric standing, text wins, podiums and points, per-race
 * results and the team's driver standings.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

data class TeamDashboardEntity(
    val id: String,
    val teamName: String,
    val teamStanding: Int,
    val teamWins: String,
    val teamPodiums: String,
    val teamPoints: String,
    val lastRaceStandings: List<TeamLastRaceStandingEntity>,
    val teamDriversStandings: List<TeamDriversStandingEntity>
)
