/*
 * Holds one driver's dashboard summary: names, numeric standing, wins, podiums and points as text,
 * plus per-race results.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

data class DriverDashboardEntity(
    val id: String,
    val driverFirstName: String,
    val driverLastName: String,
    val driverStanding: Int,
    val driverWins: String,
    val driverPodiums: String,
    val driverPoints: String,
    val lastRaceStandings: List<DriverLastRaceStandingEntity>
)
