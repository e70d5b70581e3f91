/*
 * Carries one driver's standings row: position and points, plus the driver's identity, team, team
 * colour, season and URLs for portrait, flag and team badge.
 */
package com.calvodex.formulae.sports_domain.entity

data class DriverStandingsEntity(
    val driverPosition: Int,
    val driverCountry: String,
    val driverId: String,
    val driverNumber: Int,
    val driverFirstName: String,
    val driverLastName: String,
    val driverTLA: String,
    val driverPoints: Int,
    val teamId: String,
    val teamName: String,
    val teamColor: TeamColor,
    val seasonId: String,
    val driverImageUrl: String,
    val driverCountryFlagUrl: String,
    val driverTeamBadgeUrl: String
)
