/*
 * Serializable series record whose null-defaulted fields Java reads directly as fields, not
 * getters.
 */
package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.Serializable

@Serializable
data class SeriesDto(
    @JvmField val id: String? = null,
    @JvmField val name: String? = null,
    @JvmField val seriesType: String? = null
)
