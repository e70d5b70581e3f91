/*
 * Builds a team detail entity from an optional CMS biography and a team DTO from the service. The
 * single mapping method fills each missing DTO value with a fixed fallback and derives the flag,
 * badge and car image URLs from the team's id, country code and championship id.
 */
package com.calvodex.formulae.teams_drivers_data.mapper

import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.mapper.StatusMapper
import com.calvodex.formulae.teams_drivers_data.response.DetailedTeamDto
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity

internal class DetailedTeamMapper(
    private val championshipMapper: ChampionshipMapper,
    private val driverMapper: TeamDriverMapper,
    private val imageUrlProvider: ServiceUrls,
    private val sportsEntityMapper: StatusMapper,
) {
    fun toDomain(bio: BioEntity?, dto: DetailedTeamDto) =
        DetailedTeamEntity(
            dto.id ?: "-1",
            ChampionshipMapper.mapChampionship(dto.championship),
            dto.city.orEmpty(),
            dto.countryCode.orEmpty(),
            dto.powerTrain.orEmpty(),
            dto.principal.orEmpty(),
            dto.reserveDriver.orEmpty(),
            dto.teamName.orEmpty(),
            driverMapper.mapList(dto.teamDrivers),
            dto.teamPodiums ?: 0,
            dto.teamRaceStarts ?: 0,
            dto.teamStanding ?: 0,
            dto.teamWins ?: 0,
            StatusMapper.mapTeamColor(dto.teamName),
            imageUrlProvider.staticFilesUrl() + "cars/" + (dto.championship?.id ?: "-1") + "/" + (dto.id ?: "-1") + "@2x.png",
            imageUrlProvider.flagUrl(dto.countryCode.orEmpty()),
            imageUrlProvider.teamBadgeUrl(dto.id ?: "-1"),
            bio?.bioContent.orEmpty(),
        )
}
