package com.calvodex.formulae.teams_drivers_data.repository

import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.cms_domain.repository.RelatedRepository
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_data.mapper.InstantMapper
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.Environment
import com.calvodex.formulae.common_domain.entity.PaginatedEntity
import com.calvodex.formulae.common_domain.repository.EnvironmentStore
import com.calvodex.formulae.common_domain.repository.TokenStore
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.mapper.PageInfoMapper
import com.calvodex.formulae.sports_data.mapper.StatusMapper
import com.calvodex.formulae.sports_data.repository.ChampionshipRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.teams_drivers_data.mapper.*
import com.calvodex.formulae.teams_drivers_data.service.TeamDriversService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Teams and drivers repositories over the sports API stand-in (stubs/server); no CMS bios. */
@RunWith(RobolectricTestRunner::class)
class TeamsDriversRepositoryTest {
    private val urls = ServiceUrls(
        object : EnvironmentStore {
            override fun get() = Environment.Prod
            override fun setEnvironment(environment: Environment) {}
        },
        object : TokenStore {
            override fun get() = "web.racing.platform.example"
            override fun setToken(token: String) {}
        },
    )
    private val http = HttpClientProvider()
    private val service = TeamDriversService(urls, http)
    private val championships = ChampionshipRepositoryImpl(SportsDataService(urls, http), ChampionshipMapper())
    private val noBios = object : RelatedRepository {
        override suspend fun getTags(ids: List<String>): Result<PaginatedEntity<BioEntity>> = Result.Failure(ErrorType.Unknown)
    }
    private val teamDriverMapper = TeamDriverMapper()
    private val driverTeamMapper = DriverTeamMapper(StatusMapper(), urls)

    @Test
    fun teamListCarriesPodiumsStartsAndWins() = runBlocking {
        val repository = TeamsRepositoryImpl(
            service, championships, noBios,
            TeamListMapper(PageInfoMapper(), TeamListMapperDependencies(teamDriverMapper, urls, StatusMapper()), ChampionshipMapper()),
            DetailedTeamMapper(ChampionshipMapper(), teamDriverMapper, urls, StatusMapper()),
            TeamStatsMapper(),
            TeamMapperBundle(TeamLastRaceStandingMapper(), TeamDriverMapperBundle(DriverPositionFormatter(), urls)),
        )
        val teams = (repository.getTeams() as Result.Success).data.teams
        assertTrue(teams.isNotEmpty())
        val dto = service.getTeamList(null, 0, 200).teams!!.first { it.teamId == teams.first().id }
        val team = teams.first()
        assertEquals(dto.teamPodiums ?: 0, team.podiumPlace)
        assertEquals(dto.teamRaceStarts ?: 0, team.startsInRace)
        assertEquals(dto.teamWins ?: 0, team.teamWins)
        // A team without its CMS bio still opens.
        assertTrue(repository.getTeam(team.id) is Result.Success)
    }

    @Test
    fun driverDetailsHaveAnAgeFromTheBirthDate() = runBlocking {
        val repository = DriversRepositoryImpl(
            service, noBios, championships,
            DetailedDriverMapper(InstantMapper(), ChampionshipMapper(), driverTeamMapper, DriverMetadataMapper(), urls),
            DriverStatsMapper(),
            DriverListMapper(PageInfoMapper(), DriverMapperBundle(DriverMetadataMapper(), driverTeamMapper, urls), ChampionshipMapper()),
            DriverDashboardMapper(DriverLastRaceStandingMapper(DriverPositionFormatter())),
        )
        val drivers = (repository.getDrivers() as Result.Success).data
        val first = drivers.drivers.first()
        val details = (repository.getDriver(first.id, drivers.championship.id) as Result.Success).data
        assertEquals(first.id, details.driverData.id)
        assertTrue(details.driverData.birthDateRaw.isNotEmpty())
        assertTrue(details.driverData.age > 0)
    }
}
