/*
 * One driver's result at one race; all seven fields, positions and points included, are Strings.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

data class DriverLastRaceStandingEntity(
    val raceSequence: String,
    val raceLocation: String,
    val raceDate: String,
    val driverGridPosition: String,
    val driverFinishPosition: String,
    val driverPoints: String,
    val driverChampionshipPosition: String
)
