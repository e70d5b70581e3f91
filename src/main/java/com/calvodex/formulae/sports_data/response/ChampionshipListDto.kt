/*
 * Wraps the championships list, which has no default, so JSON lacking that key fails to decode.
 */
package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.Serializable

@Serializable
data class ChampionshipListDto(
    val championships: List<ChampionshipDto>
)
