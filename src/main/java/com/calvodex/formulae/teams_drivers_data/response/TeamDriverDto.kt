/*
 * Holds one driver's identity fields for kotlinx serialization; each property is nullable and
 * defaults to null, so missing JSON keys decode without error.
 */
package com.calvodex.formulae.teams_drivers_data.response

import kotlinx.serialization.Serializable

@Serializable
data class TeamDriverDto (
    val driverId: String? = null,
    val driverFirstName: String? = null,
    val driverLastName: String? = null,
    val driverCountry: String? = null,
    val driverNationality: String? = null,
    val driverNumber: String? = null,

)
