package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.Serializable

/**
 * All fields default to null, so partial series objects still decode.
 */
@Serializable
data class SeriesDto(
    val id: String? = null,
    val name: String? = null,
    val seriesType: String? = null
)
