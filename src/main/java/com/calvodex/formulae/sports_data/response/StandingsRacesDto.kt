/*
 * Wraps the race list read from the JSON key races; when that key is absent, the list stays null.
 */
package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StandingsRacesDto(
    @SerialName("races")
    val racesList: List<StandingsRaceDto>? = null,
)
