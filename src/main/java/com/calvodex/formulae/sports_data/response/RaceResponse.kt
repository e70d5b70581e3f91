/*
 * Holds race data decoded with kotlinx.serialization; a companion helper attaches a championship
 * afterwards.
 */
package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON missing any key still decodes; the JSON key country
 * fills countryCode.
 */
@Serializable
data class RaceResponse(
    val id: String? = null,
    val name: String? = null,
    val sequence: Int? = null,
    @SerialName("country") val countryCode: String? = null,
    val city: String? = null,
    val date: String? = null,
    val hasSessionResults: Boolean? = null,
    val hasRaceResults: Boolean? = null,
    val championship: ChampionshipDto? = null,
    val sessions: List<SessionDto>? = null,
    val metadata: Map<String, String>? = null
) {
    companion object {
        /**
         * Returns a copy with championship replaced and leaves dto unchanged; Java calls it
         * statically on RaceResponse.
         */
        @JvmStatic
        fun withChampionship(dto: RaceResponse, championship: ChampionshipDto): RaceResponse =
            dto.copy(championship = championship)
    }
}
