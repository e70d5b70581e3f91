/*
 * Top level of a paged driver list response, grouping drivers with championship and page info.
 */
package com.calvodex.formulae.teams_drivers_data.response

import com.calvodex.formulae.sports_data.response.ChampionshipDto
import com.calvodex.formulae.sports_data.response.PageInfoMetadataDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DriverListDto(
    val championship: ChampionshipDto? = null,
    val drivers: List<DriverDto>? = null,
    @SerialName("pageInfo")
    val pageInfoMetadataDto: PageInfoMetadataDto? = null
)
