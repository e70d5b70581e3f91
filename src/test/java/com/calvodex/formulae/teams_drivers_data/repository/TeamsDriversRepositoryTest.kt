/*
 * Tests the teams and drivers repositories over the app component's URLs and HTTP client. The team
 * repository is built straight from TeamsDriversDataModule with a related-content source that
 * always fails. This shows that mapping counts and opening a team do not depend on bios. The
 * driver repository comes from the component, and its detail call is fed the championship id from
 * its own list result.
 */
package com.calvodex.formulae.teams_drivers_data.repository

import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.cms_domain.repository.RelatedRepository
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.PaginatedEntity
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.repository.ChampionshipRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.teams_drivers_data.di.TeamsDriversDataModule
import com.calvodex.formulae.teams_drivers_data.service.TeamDriversService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Teams and drivers repositories over the sports API stand-in (stubs/server); the team without CMS bios. */
@RunWith(RobolectricTestRunner::class)
class TeamsDriversRepositoryTest {
    private val component = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
    private val urls = component.createCommonDataSource()
    private val http = component.httpClientProvider.get()
    private val service = TeamDriversService(urls, http)
    private val championships = ChampionshipRepositoryImpl(SportsDataService(urls, http), ChampionshipMapper())
    /**
     * Every getTags call returns Result.Failure(ErrorType.Unknown), so no team bio can ever load.
     */
    private val noBios = object : RelatedRepository {
        override suspend fun getTags(ids: List<String>): Result<PaginatedEntity<BioEntity>> = Result.Failure(ErrorType.Unknown)
    }

    @Test
    fun teamListCarriesPodiumsStartsAndWins() = runBlocking {
        // Calling the module's provider function directly is what lets noBios be passed in instead
        // of the component's own related repository.
        val repository = TeamsDriversDataModule.provideTeamRepository(urls, http, noBios, championships)
        val teams = (repository.getTeams() as Result.Success).data.teams
        assertTrue(teams.isNotEmpty())
        // The raw DTO is matched to the mapped team by id. It is not matched by list position, in
        // case the mapper reorders the list.
        val dto = service.getTeamList(null, 0, 200).teams!!.first { it.teamId == teams.first().id }
        val team = teams.first()
        // A null count in the DTO is expected to map to 0, for podiums, starts and wins alike.
        assertEquals(dto.teamPodiums ?: 0, team.podiumPlace)
        assertEquals(dto.teamRaceStarts ?: 0, team.startsInRace)
        assertEquals(dto.teamWins ?: 0, team.teamWins)
        // A team without its CMS bio still opens.
        assertTrue(repository.getTeam(team.id) is Result.Success)
    }

    @Test
    fun driverDetailsHaveAnAgeFromTheBirthDate() = runBlocking {
        val repository = component.teamsDriversRepositoryAProvider.get()
        val drivers = (repository.getDrivers() as Result.Success).data
        val first = drivers.drivers.first()
        // The championship id comes from the list result, so details are read for the same
        // championship the list was read for.
        val details = (repository.getDriver(first.id, drivers.championship.id) as Result.Success).data
        assertEquals(first.id, details.driverData.id)
        assertTrue(details.driverData.birthDateRaw.isNotEmpty())
        // Age is derived from the raw birth date, so a positive age shows that the date parsed.
        assertTrue(details.driverData.age > 0)
    }
}
