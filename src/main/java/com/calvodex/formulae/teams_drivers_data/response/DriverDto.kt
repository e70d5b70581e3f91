/*
 * Decodes a driver with kotlinx.serialization, reading the JSON keys metadata and driverTLA into
 * renamed properties.
 */
package com.calvodex.formulae.teams_drivers_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload with absent keys still decodes.
 */
@Serializable
data class DriverDto(
    val id: String? = null,
    val driverFirstName: String? = null,
    val driverLastName: String? = null,
    val driverNumber: String? = null,
    @SerialName("metadata") val socialNetworks: DriverMetadataDto? = null,
    val team: DriverTeamDto? = null,
    @SerialName("driverTLA") val driverTla: String? = null
)
