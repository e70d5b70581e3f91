/*
 * Holds one driver's standing for kotlinx serialization; no property has a default, so decoding
 * fails when any key is missing.
 */
package com.calvodex.formulae.teams_drivers_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TeamDriversStandingDto (
    val id: String,
    val driverFirstName: String,
    val driverLastName: String,
    val driverTLA: String,
    val driverLastRaceStandings: List<Int>,
    val driverPoints: Int,
    val driverStanding: Int,
    @SerialName("driverWins")
    val driverWINS: Int,
    val driverPodiums: Int,
)
