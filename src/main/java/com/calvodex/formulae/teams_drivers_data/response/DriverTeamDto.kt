/*
 * Deserializable team reference; missing id or name fields become null.
 */
package com.calvodex.formulae.teams_drivers_data.response

import kotlinx.serialization.Serializable

@Serializable
data class DriverTeamDto(
    val id: String? = null,
    val name: String? = null
)
