/*
 * Wraps one page of a teams response: the championship it belongs to, its teams and paging
 * metadata. Each part is optional and becomes null when its key is missing.
 */
package com.calvodex.formulae.teams_drivers_data.response

import com.calvodex.formulae.sports_data.response.ChampionshipDto
import com.calvodex.formulae.sports_data.response.PageInfoMetadataDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Data Transfer Object (DTO) representing the response for a list of teams. */
@Serializable
class TeamListDto(
    @SerialName("championship")
    val championship: ChampionshipDto? = null,
    @SerialName("teams")
    val teams: List<TeamDto>? = null,
    @SerialName("pageInfo")
    val pageInfoMetadata: PageInfoMetadataDto? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamListDto) return false
        if (championship != other.championship) return false
        // A null list and an empty list are unequal here; non-null lists compare element by
        // element through TeamDto.equals.
        if (teams != other.teams) return false
        if (pageInfoMetadata != other.pageInfoMetadata) return false
        return true
    }

    override fun hashCode(): Int {
        var result = championship?.hashCode() ?: 0
        result = 31 * result + (teams?.hashCode() ?: 0)
        result = 31 * result + (pageInfoMetadata?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The metadata appears under the label pageInfoMetadataDto even though it is decoded from
        // the JSON key "pageInfo".
        return "TeamListDto(championship=$championship, teams=$teams, pageInfoMetadataDto=$pageInfoMetadata)"
    }
}
