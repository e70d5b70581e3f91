/*
 * Builds the driver and team repositories by hand. Each provider call creates a new
 * TeamDriversService and a fresh set of mappers, so two calls never share instances. The four
 * inputs come from the caller and everything else is built here. A mapper that two others depend
 * on is created once and passed to both.
 */
package com.calvodex.formulae.teams_drivers_data.di

import com.calvodex.formulae.cms_domain.repository.RelatedRepository
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_data.mapper.InstantMapper
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.mapper.PageInfoMapper
import com.calvodex.formulae.sports_data.mapper.StatusMapper
import com.calvodex.formulae.sports_domain.repository.BooleanSuspendSource
import com.calvodex.formulae.teams_drivers_data.mapper.*
import com.calvodex.formulae.teams_drivers_data.repository.DriversRepositoryImpl
import com.calvodex.formulae.teams_drivers_data.repository.TeamsRepositoryImpl
import com.calvodex.formulae.teams_drivers_data.service.TeamDriversService
import com.calvodex.formulae.teams_drivers_domain.repository.DriverRepository
import com.calvodex.formulae.teams_drivers_domain.repository.TeamRepository

/**
 * The teams and drivers repositories for the composition root (AppComponent's teamsDriversRepositoryA/C providers): the sports
 * API service, the CMS bios (`bios`, cms_data BioRepositoryImpl) and the current championship (`championships`, sports_data
 * ChampionshipRepositoryImpl).
 */
object TeamsDriversDataModule {
    /**
     * There is no caching: every call returns a new DriversRepositoryImpl with its own service and
     * mappers.
     */
    fun provideDriverRepository(
        serviceUrls: ServiceUrls,
        httpClientProvider: HttpClientProvider,
        bios: RelatedRepository,
        championships: BooleanSuspendSource,
    ): DriverRepository {
        // One DriverTeamMapper instance feeds both DetailedDriverMapper and DriverMapperBundle, so
        // the details and list paths map a driver's team with the same status mapper and URLs.
        val driverTeamMapper = DriverTeamMapper(StatusMapper(), serviceUrls)
        // Positional order matters here: the service, then bios, then championships, then the
        // mappers. TeamsRepositoryImpl takes championships before bios.
        return DriversRepositoryImpl(
            TeamDriversService(serviceUrls, httpClientProvider), bios, championships,
            DetailedDriverMapper(InstantMapper(), ChampionshipMapper(), driverTeamMapper, DriverMetadataMapper(), serviceUrls),
            DriverStatsMapper(),
            DriverListMapper(PageInfoMapper(), DriverMapperBundle(DriverMetadataMapper(), driverTeamMapper, serviceUrls), ChampionshipMapper()),
            DriverDashboardMapper(DriverLastRaceStandingMapper(DriverPositionFormatter())),
        )
    }

    fun provideTeamRepository(
        serviceUrls: ServiceUrls,
        httpClientProvider: HttpClientProvider,
        bios: RelatedRepository,
        championships: BooleanSuspendSource,
    ): TeamRepository {
        // Shared by TeamListMapperDependencies and DetailedTeamMapper, so team lists and team
        // details map drivers through the same instance.
        val teamDriverMapper = TeamDriverMapper()
        return TeamsRepositoryImpl(
            TeamDriversService(serviceUrls, httpClientProvider), championships, bios,
            TeamListMapper(PageInfoMapper(), TeamListMapperDependencies(teamDriverMapper, serviceUrls, StatusMapper()), ChampionshipMapper()),
            DetailedTeamMapper(ChampionshipMapper(), teamDriverMapper, serviceUrls, StatusMapper()),
            TeamStatsMapper(),
            TeamMapperBundle(TeamLastRaceStandingMapper(), TeamDriverMapperBundle(DriverPositionFormatter(), serviceUrls)),
        )
    }
}
