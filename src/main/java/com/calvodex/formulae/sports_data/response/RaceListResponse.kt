/*
 * Pairs pagination metadata with a page of races; neither field has a default, so decoding
 * requires both keys.
 */
package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.Serializable

@Serializable
data class RaceListResponse(
    val pageInfo: PageInfoMetadataDto,
    val races: List<RaceResponse>
) {
    override fun toString(): String {
        return "RaceListResponse(pageInfo=$pageInfo, races=$races)"
    }
}
