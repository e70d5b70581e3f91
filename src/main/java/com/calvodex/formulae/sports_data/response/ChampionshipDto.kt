/*
 * Describes one championship decoded with kotlinx.serialization; every field defaults to null, so
 * missing JSON keys don't fail decoding.
 */
package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.Serializable

@Serializable
data class ChampionshipDto(
    @JvmField val id: String? = null,
    @JvmField val name: String? = null,
    @JvmField val status: String? = null,
    @JvmField val lastFinishedRound: Int? = null,
    @JvmField val series: SeriesDto? = null
)
