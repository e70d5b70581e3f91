/*
 * Checks the data layer for the driver radio list, the predictor promotions and the live hub race
 * against what the app's HTTP client receives in tests. Every use case and repository comes from
 * the application's generated component, so the wiring matches the running app. Each test runs its
 * suspend calls inside runBlocking and casts the result to Result.Success. Any error result
 * therefore fails with a ClassCastException instead of an assertion message.
 */
package com.calvodex.formulae.drivers_radio_data

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.drivers_radio_domain.usecase.GetDriverRadioListUseCase
import com.calvodex.formulae.predictor_domain.entity.PredictionStatus
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.repository.ChampionshipRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteFollowingEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Driver radio list, predictor promos and the live hub race over the stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class RadioAndPredictorDataTest {
    /**
     * JUnit makes a new instance for each test method, so these are fetched from the component
     * again for every test.
     */
    private val component = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
    private val urls = component.createCommonDataSource()
    private val http = component.httpClientProvider.get()

    @Test
    fun radioListCarriesEachDriversAudioAndFollowFlags() = runBlocking {
        val list = GetDriverRadioListUseCase(component.driverRadioRepositoryProvider.get())
        // With null as the following argument the use case returns the whole list, and every
        // driver in it must carry a non-blank audio URL.
        val all = (list(null) as Result.Success).data
        assertTrue(all.isNotEmpty())
        assertTrue(all.all { it.radioUrl.isNotBlank() })
        // Takes the first driver with a bio id and passes that id as the only entry in the second
        // slot of FavouriteFollowingEntity. The returned list must then flag exactly that driver
        // as following; for a bio id "d3", the followed ids must be ["d3"].
        val followed = all.first { it.bioId.isNotEmpty() }
        val filtered = (list(FavouriteFollowingEntity(null, listOf(followed.bioId), null, null)) as Result.Success).data
        assertEquals(listOf(followed.bioId), filtered.filter { it.isFollowing }.map { it.bioId })
    }

    @Test
    fun predictorPromosMapLinkAndState() = runBlocking {
        // The provided use case is invoked with no arguments.
        val promos = (component.predictorUseCaseProvider.get()() as Result.Success).data
        assertTrue(promos.isNotEmpty())
        assertTrue(promos.all { it.title.isNotEmpty() })
        // At least one promo must either have left the Pending state or carry a link.
        assertTrue(promos.any { it.state != PredictionStatus.Pending || it.url.isNotEmpty() })
    }

    @Test
    fun liveHubRaceAndGlobalBarForTheCurrentChampionship() = runBlocking {
        val liveHub = component.liveHubUseCaseCProvider.get().repo
        // The championship repository is built directly from SportsDataService with the
        // component's URLs and HTTP client, and false is passed as given.
        val championshipId = (ChampionshipRepositoryImpl(SportsDataService(urls, http), ChampionshipMapper())
            .getLatestCurrentChampionship(false) as Result.Success).data.id
        val race = (liveHub.fetchLiveHub(championshipId) as Result.Success).data
        // The fetched race must belong to the championship it was asked for.
        assertEquals(championshipId, race.data.championship.id)
        val bar = (component.getLiveHubGlobalBarUseCaseProvider.get()(championshipId) as Result.Success).data
        // The global bar must title the same race that fetchLiveHub returned, which ties the two
        // use cases to one race.
        assertEquals(race.data.name, bar.raceTitle)
    }
}
