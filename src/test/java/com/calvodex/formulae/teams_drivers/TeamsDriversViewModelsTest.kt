package com.calvodex.formulae.teams_drivers

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.cms_data.mapper.*
import com.calvodex.formulae.cms_data.repository.ArticleRepositoryImpl
import com.calvodex.formulae.cms_data.repository.BioRepositoryImpl
import com.calvodex.formulae.cms_data.repository.VideoRepository
import com.calvodex.formulae.cms_data.service.CmsService
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.cms_domain.usecase.VideoUseCase
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.mapper.DateTimeMapper
import com.calvodex.formulae.common_domain.usecase.CountryListUseCase
import com.calvodex.formulae.common_data.repository.CountryRepositoryImpl
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.repository.ChampionshipRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.sso_data.SsoModule
import com.calvodex.formulae.sso_domain.usecase.*
import com.calvodex.formulae.teams_drivers.screens.drivers.DriverDetailsViewModel
import com.calvodex.formulae.teams_drivers.screens.drivers.DriversListViewModel
import com.calvodex.formulae.teams_drivers.screens.drivers.DriversListAction
import com.calvodex.formulae.teams_drivers.screens.drivers.DriversEffect
import com.calvodex.formulae.teams_drivers.screens.teams.TeamDetailsViewModel
import com.calvodex.formulae.teams_drivers.screens.teams.TeamsListViewModel
import com.calvodex.formulae.teams_drivers.screens.teams.tabs.TeamStatsTabViewModel
import com.calvodex.formulae.teams_drivers.screens.drivers.tabs.DriverStatsViewModel
import com.calvodex.formulae.teams_drivers.screens.drivers.tabs.DriversTabAction
import com.calvodex.formulae.remote_config_domain.usecase.MinimumVersionUseCase
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.teams_drivers.screens.teams.TeamsEvent
import com.calvodex.formulae.teams_drivers.screens.teams.TeamsEvent2
import com.calvodex.formulae.teams_drivers.screens.editFollowing.EditFollowingAction
import com.calvodex.formulae.teams_drivers.screens.editFollowing.EditFollowingEvent
import com.calvodex.formulae.teams_drivers.screens.editFollowing.EditFollowingViewModel
import com.calvodex.formulae.teams_drivers_data.di.TeamsDriversDataModule
import com.calvodex.formulae.teams_drivers_data.repository.SelectionStoreImpl
import com.calvodex.formulae.teams_drivers_data.service.TeamDriversService
import com.calvodex.formulae.teams_drivers_domain.usecase.*
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.calvodex.formulae.cms_data.mapper.PageInfoMapper as CmsPageInfoMapper

/** Teams and drivers view models over the repositories the composition root builds, with the server stand-in up. */
@RunWith(RobolectricTestRunner::class)
class TeamsDriversViewModelsTest {
    private val app = ApplicationProvider.getApplicationContext<FormEApplication>()
    private val component = app.generatedComponent() as AppComponent
    private val urls = component.createCommonDataSource()
    private val http = HttpClientProvider()
    private val dispatchers = component.commonDataDProvider.get()
    private val service = TeamDriversService(urls, http)
    private val championships = ChampionshipRepositoryImpl(SportsDataService(urls, http), ChampionshipMapper())
    private val typeM = ContentTypeMapper()
    private val bioM = BioMapper(typeM, TagMapper(), RelatedMapper(), PhotoSizeMapper(), ReferenceMapper(), HtmlTextMapper(), JsonObjectConverter, DateTimeMapper())
    private val cms = CmsService(urls, http)
    private val bios = BioRepositoryImpl(cms, bioM, ContentResponseMapper(CmsPageInfoMapper(), bioM))
    private val drivers = TeamsDriversDataModule.provideDriverRepository(urls, http, bios, championships)
    private val teams = TeamsDriversDataModule.provideTeamRepository(urls, http, bios, championships)
    private val auth = SsoModule.provideAuthRepository(app, component.environmentRepositoryProvider.get())
    private val userData = GetUserDataUseCase(auth, CountryListUseCase(CountryRepositoryImpl()))
    private val videoM = VideoContentMapper(typeM, PhotoSizeMapper(), JsonObjectConverter, ReferenceMapper(), RelatedMapper(), TagMapper(), urls, DateTimeMapper())
    private val articleM = ArticleMapper(typeM, PhotoSizeMapper(), JsonObjectConverter, ReferenceMapper(), RelatedMapper(), TagMapper(), urls, DateTimeMapper())
    private val videos = VideoUseCase(VideoRepository(cms, videoM, ContentResponseMapper(CmsPageInfoMapper(), videoM)))
    private val articles = ArticleUseCase(ArticleRepositoryImpl(cms, articleM, ContentResponseMapper(CmsPageInfoMapper(), articleM)))
    private val accessChecker = AccessChecker(auth)
    private val preferences = PreSelectedTeamDriverPreferencesUseCase(SelectionStoreImpl())

    /** The remote config's current season is the sports API's current championship. */
    private fun season(): MinimumVersionUseCase {
        val championshipId = kotlinx.coroutines.runBlocking { (championships.getLatestCurrentChampionship(false) as Result.Success).data.id }
        component.firebaseRemoteConfigProvider.get().setDefaultsAsync(mapOf("championshipId" to championshipId))
        return MinimumVersionUseCase(component.remoteConfigRepositoryProvider.get())
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun teamAndDriverListsLoadAndADriverOpens() {
        val teamList = TeamsListViewModel(GetTeamDetailsUseCase(teams), dispatchers, userData)
        val driverList = DriversListViewModel(GetDriverDetailsUseCase(drivers), dispatchers, userData)
        idleUntil { !teamList.state.isLoading && !driverList.state.isLoading }
        assertNull(teamList.state.error)
        assertTrue(teamList.state.teams!!.teams.isNotEmpty())
        val driver = driverList.state.drivers!!.drivers.first()

        val effects = mutableListOf<DriversEffect>()
        driverList.viewModelScope.launch { driverList.effects.collect { effects += it } }
        Thread.sleep(350) // scoped actions within 300 ms of creation are dropped as double taps
        driverList.setAction(DriversListAction.DriverClicked(driver))
        idleUntil { effects.isNotEmpty() }
        assertEquals(DriversEffect.OpenDriverDetails(driver.id, driver.teamEntity.teamColorHex.backgroundColor, false), effects.single())
    }

    @Test
    fun driverDetailOpensWithItsData() {
        val id = service.let { kotlinx.coroutines.runBlocking { it.getDriverList(0, 200, null).drivers!!.first().id!! } }
        val viewModel = DriverDetailsViewModel(
            GetDriversUseCase(drivers), videos, articles, urls, IsLoggedInUseCase(auth), accessChecker, AuthUseCase(auth, accessChecker),
            preferences, userData, SavedStateHandle(mapOf("driver_id" to id, "has_fav_driver" to "false")), dispatchers,
            component.createAnalyticsTracker(),
        )
        idleUntil { !viewModel.state.isLoading }
        assertNull(viewModel.state.error)
        assertEquals(id, viewModel.state.content!!.id)
        assertFalse(viewModel.state.following)

        // Its stats tab: a season block and an all-time block, loaded again when the tab opens.
        val stats = DriverStatsViewModel(GetDriverUseCase(drivers), season(), dispatchers, SavedStateHandle(mapOf("driver_id" to id)))
        idleUntil { !stats.state.isLoading }
        stats.setAction(DriversTabAction.Opened)
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { !stats.state.isLoading }
        assertNull(stats.state.error)
        assertEquals(2, stats.state.content!!.count { it.isHeader })
    }

    @Test
    fun teamDetailOpensWithItsData() {
        val id = kotlinx.coroutines.runBlocking { service.getTeamList(null, 0, 200).teams!!.first().teamId!! }
        val viewModel = TeamDetailsViewModel(
            GetTeamStandingsUseCase(teams), videos, articles, urls, ResetPasswordUseCase(auth), IsLoggedInUseCase(auth), accessChecker,
            AuthUseCase(auth, accessChecker), preferences, userData, dispatchers, SavedStateHandle(mapOf("team_id" to id)),
            component.createAnalyticsTracker(),
        )
        idleUntil { !viewModel.state.isLoading }
        assertNull(viewModel.state.error)
        assertEquals(id, viewModel.state.content!!.id)

        // Its stats tab.
        val stats = TeamStatsTabViewModel(GetTeamResultsUseCase(teams), season(), dispatchers, SavedStateHandle(mapOf("team_id" to id)))
        idleUntil { !stats.state.isLoading }
        assertNull(stats.state.error)
        assertEquals(2, stats.state.content!!.count { it.isHeader })

        // A logged-out follow keeps the team for after sign-in and opens the sign-in modal.
        val effects = mutableListOf<TeamsEvent2>()
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        Thread.sleep(350) // scoped actions within 300 ms of creation are dropped as double taps
        viewModel.setAction(TeamsEvent.OnFollowClick(true))
        idleUntil { effects.size == 2 }
        assertEquals(listOf(TeamsEvent2.ScrollReset, TeamsEvent2.ScreenOpen), effects)
        assertEquals(id, preferences.preSelectedTeamDriverPreferencesRepository.primaryId)
    }

    @Test
    fun editFollowingSaveAsksTheListsForTheirSelection() {
        val viewModel = EditFollowingViewModel(
            accessChecker, AuthUseCase(auth, accessChecker), SignInUseCase(auth), SignUpUseCase(auth), IsLoggedInUseCase(auth),
            preferences, HasFavouritesUseCase(auth), component.createAnalyticsTracker(),
        )
        val effects = mutableListOf<EditFollowingEvent>()
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        Thread.sleep(350) // scoped actions within 300 ms of creation are dropped as double taps
        viewModel.setAction(EditFollowingAction.DismissClick) // the save button
        idleUntil { effects.isNotEmpty() }
        // The screen answers OnDismiss with the lists' selections (UpdateFavFollowings), which ends with the snackbar.
        assertEquals(EditFollowingEvent.OnDismiss, effects.single())
    }
}
