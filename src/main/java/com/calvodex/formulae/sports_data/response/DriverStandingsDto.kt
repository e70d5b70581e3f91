/*
 * Holds one driver's standings entry; every field defaults to null, so missing JSON keys still
 * decode.
 */
package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DriverStandingsDto(
    val driverId: String? = null,
    val driverPosition: Int?  = null,
    val driverCountry: String? = null,
    val driverNumber: Int?  = null,
    val driverFirstName: String? = null,
    val driverLastName: String? = null,
    val driverTLA: String? = null,
    @SerialName("driverTeamId") val teamId: String? = null,
    @SerialName("driverTeamName") val teamName: String? = null,
    val driverPoints: Int? = null
)
