/*
 * Holds one race entry decoded with kotlinx.serialization, mapping the JSON keys id, name, country
 * and city onto longer property names.
 */
package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object that lacks any key still decodes, with that
 * property left null.
 */
@Serializable
data class StandingsRaceDto(
    @SerialName("id")
    val raceId: String? = null,
    @SerialName("name")
    val raceName: String? = null,
    val sequence: Int? = null,
    @SerialName("country")
    val countryCode: String? = null,
    @SerialName("city")
    val cityName: String? = null,
    val date: String? = null,
    val hasSessionResults: Boolean? = null,
    val hasRaceResults: Boolean? = null,
)
