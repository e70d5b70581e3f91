package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode as null instead of failing.
 */
@Serializable
data class ChampionshipDto(
    val id: String? = null,
    val name: String? = null,
    val status: String? = null,
    val lastFinishedRound: Int? = null,
    val series: SeriesDto? = null
)
