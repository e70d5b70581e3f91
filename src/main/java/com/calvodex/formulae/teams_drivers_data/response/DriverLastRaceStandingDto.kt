/*
 * Holds a driver's latest race result: grid and finish places, points and championship position.
 */
package com.calvodex.formulae.teams_drivers_data.response

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is missing.
 */
@Serializable
data class DriverLastRaceStandingDto(
    val raceSequence: Int,
    val raceLocation: String,
    val raceDate: String,
    val driverGridPosition: Int,
    val driverFinishPosition: Int,
    val driverPoints: Int,
    val driverChampionshipPosition: Int
)
