/*
 * Holds one driver's detailed record as decoded by kotlinx.serialization, with nested
 * championship, team and metadata objects in their own DTO types. Every property is nullable and
 * defaults to null, so a JSON payload missing any key still decodes and leaves that property null.
 * The companion's withTeam builds a new record that differs only in its team.
 */
package com.calvodex.formulae.teams_drivers_data.response

import com.calvodex.formulae.sports_data.response.ChampionshipDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The metadata JSON key is bound to the property socialNetworks, so encoding writes it back under
 * metadata.
 */
@Serializable
data class DetailedDriverDto(
    @SerialName("id") val id: String? = null,
    @SerialName("birthDate") val birthDate: String? = null,
    @SerialName("birthPlace") val birthPlace: String? = null,
    @SerialName("countryCode") val countryCode: String? = null,
    @SerialName("debutRaceName") val debutRaceName: String? = null,
    @SerialName("driverFirstName") val driverFirstName: String? = null,
    @SerialName("driverLastName") val driverLastName: String? = null,
    @SerialName("driverNumber") val driverNumber: String? = null,
    @SerialName("driverTLA") val driverTla: String? = null,
    @SerialName("driverTeamMateFirstName") val driverTeamMateFirstName: String? = null,
    @SerialName("driverTeamMateId") val driverTeamMateId: String? = null,
    @SerialName("driverTeamMateLastName") val driverTeamMateLastName: String? = null,
    @SerialName("lastSeasonPodiums") val lastSeasonPodiums: Int? = null,
    @SerialName("lastSeasonStanding") val lastSeasonStanding: Int? = null,
    @SerialName("lastSeasonWins") val lastSeasonWins: Int? = null,
    @SerialName("nationality") val nationality: String? = null,
    @SerialName("championship") val championship: ChampionshipDto? = null,
    @SerialName("team") val team: DriverTeamDto? = null,
    @SerialName("metadata") val socialNetworks: DriverMetadataDto? = null
) {
    companion object {
        /**
         * Returns a new instance with every field taken from dto except team, which is replaced by
         * the argument; passing null yields a record with no team. The original dto is left
         * unchanged.
         */
        fun withTeam(
            dto: DetailedDriverDto,
            team: DriverTeamDto?
        ): DetailedDriverDto {
            // Fields are passed by reference, so championship and socialNetworks are the same
            // objects as in dto and are shared between the two records.
            return DetailedDriverDto(
                id = dto.id,
                birthDate = dto.birthDate,
                birthPlace = dto.birthPlace,
                countryCode = dto.countryCode,
                debutRaceName = dto.debutRaceName,
                driverFirstName = dto.driverFirstName,
                driverLastName = dto.driverLastName,
                driverNumber = dto.driverNumber,
                driverTla = dto.driverTla,
                driverTeamMateFirstName = dto.driverTeamMateFirstName,
                driverTeamMateId = dto.driverTeamMateId,
                driverTeamMateLastName = dto.driverTeamMateLastName,
                lastSeasonPodiums = dto.lastSeasonPodiums,
                lastSeasonStanding = dto.lastSeasonStanding,
                lastSeasonWins = dto.lastSeasonWins,
                nationality = dto.nationality,
                championship = dto.championship,
                team = team,
                socialNetworks = dto.socialNetworks
            )
        }
    }
}
