/*
 * Deserializable team record nesting a ChampionshipDto; every field is nullable and defaults to
 * null when absent.
 */
package com.calvodex.formulae.teams_drivers_data.response

import com.calvodex.formulae.sports_data.response.ChampionshipDto
import kotlinx.serialization.Serializable

@Serializable
data class RelatedTeamDto(
    val id: String? = null,
    val teamName: String? = null,
    val championship: ChampionshipDto? = null
)
