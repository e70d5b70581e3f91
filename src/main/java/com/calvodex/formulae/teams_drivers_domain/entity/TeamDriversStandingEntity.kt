/*
 * Holds one driver's standing figures as an immutable value, with every number kept as a string.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

/**
 * Equality and hashCode compare every field, including the contents of driverLastRaceStandings.
 */
data class TeamDriversStandingEntity(
    val id: String,
    val driverFirstName: String,
    val driverLastName: String,
    val driverTLA: String,
    val driverLastRaceStandings: List<String>,
    val driverPoints: String,
    val driverStanding: String,
    val driverWins: String,
    val driverPodiums: String,
    val driverLogo: String
)
