/*
 * Tests the teams and drivers view models, each built by hand from providers on the generated app
 * component so that it runs over the app's own repositories, URLs and HTTP client. JUnit makes a
 * new instance for each test, so the shared fields are built again for every test. Loading and
 * effects run on the Robolectric main looper, which idleUntil drives while it polls a condition.
 * Tests that watch one-shot effects follow a fixed order: start a collector in the view model's
 * scope, call StartedApp.waitOutDoubleTapGuard, then send the action.
 */
package com.calvodex.formulae.teams_drivers

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.StartedApp
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.repository.ChampionshipRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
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

/** Teams and drivers view models over the repositories the composition root builds, with the server stand-in up. */
@RunWith(RobolectricTestRunner::class)
class TeamsDriversViewModelsTest {
    /**
     * The cast of generatedComponent to AppComponent throws if the Robolectric application's
     * component is of another type, so a wrong setup fails every test at construction.
     */
    private val app = ApplicationProvider.getApplicationContext<FormEApplication>()
    private val component = app.generatedComponent() as AppComponent
    private val urls = component.createCommonDataSource()
    private val http = component.httpClientProvider.get()
    private val dispatchers = component.commonDataDProvider.get()
    /**
     * Built directly rather than taken from the component, so the tests can read raw list ids for
     * the detail screens without going through the repositories.
     */
    private val service = TeamDriversService(urls, http)
    /**
     * Used only by season() to read the current championship.
     */
    private val championships = ChampionshipRepositoryImpl(SportsDataService(urls, http), ChampionshipMapper())
    private val drivers = component.teamsDriversRepositoryAProvider.get()
    private val teams = component.teamsDriversRepositoryCProvider.get()
    private val auth = component.ssoRepositoryProvider.get()
    private val userData = component.ssoFUseCaseProvider.get()
    private val videos = component.cmsUseCaseFProvider.get()
    private val articles = ArticleUseCase(component.cmsRepositoryAProvider.get())
    /**
     * One AccessChecker is shared by the detail view models and by every AuthUseCase built from it
     * in these tests.
     */
    private val accessChecker = AccessChecker(auth)
    /**
     * The same preferences object goes into the view models and is read back after a follow to
     * check what was stored.
     */
    private val preferences = component.teamsDriversUseCaseMProvider.get()

    /** The remote config's current season is the sports API's current championship. */
    private fun season(): MinimumVersionUseCase {
        // This runs on the test thread. If the call does not return Result.Success, the cast
        // throws ClassCastException, so a failing championship call stops the test here rather
        // than in the stats assertions.
        val championshipId = kotlinx.coroutines.runBlocking { (championships.getLatestCurrentChampionship(false) as Result.Success).data.id }
        // Puts that id into the remote config defaults under championshipId before the use case is
        // built, so the stats view models work on the same season the sports data reports.
        component.firebaseRemoteConfigProvider.get().setDefaultsAsync(mapOf("championshipId" to championshipId))
        return MinimumVersionUseCase(component.remoteConfigRepositoryProvider.get())
    }

    /**
     * Runs at most 300 rounds. Each round idles the main looper, checks the condition and sleeps
     * 50 ms, so the wait is about 15 seconds plus idle time. If the condition never holds it just
     * returns, and the assertions that follow then fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            // Runs the tasks queued on the main looper. The sleep after the check gives work
            // running off the main thread time to post its results back.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun teamAndDriverListsLoadAndADriverOpens() {
        // Neither list view model gets an action before the wait, so both start loading when they
        // are constructed.
        val teamList = TeamsListViewModel(component.teamsDriversUseCaseNProvider.get(), dispatchers, userData)
        val driverList = DriversListViewModel(component.teamsDriversUseCaseBProvider.get(), dispatchers, userData)
        idleUntil { !teamList.state.isLoading && !driverList.state.isLoading }
        assertNull(teamList.state.error)
        assertTrue(teamList.state.teams!!.teams.isNotEmpty())
        // The first driver of the loaded list is the row that gets clicked. The !! fails the test
        // if the list came back without drivers.
        val driver = driverList.state.drivers!!.drivers.first()

        val effects = mutableListOf<DriversEffect>()
        // The collector is started before the click so the one-shot effect is not emitted before
        // anyone listens.
        driverList.viewModelScope.launch { driverList.effects.collect { effects += it } }
        StartedApp.waitOutDoubleTapGuard()
        driverList.setAction(DriversListAction.DriverClicked(driver))
        idleUntil { effects.isNotEmpty() }
        // single() also checks that exactly one effect came. The expected effect carries the
        // driver id, the team's background colour and false.
        assertEquals(DriversEffect.OpenDriverDetails(driver.id, driver.teamEntity.teamColorHex.backgroundColor, false), effects.single())
    }

    @Test
    fun driverDetailOpensWithItsData() {
        // The first driver id from the service's list call. The !! fails the test if that list or
        // the id is null.
        val id = service.let { kotlinx.coroutines.runBlocking { it.getDriverList(0, 200, null).drivers!!.first().id!! } }
        // The SavedStateHandle keys are the navigation arguments. has_fav_driver is passed as the
        // string "false", not as a Boolean.
        val viewModel = DriverDetailsViewModel(
            component.getDriversUseCaseProvider.get(), videos, articles, urls, component.ssoNUseCaseProvider.get(), accessChecker, AuthUseCase(auth, accessChecker),
            preferences, userData, SavedStateHandle(mapOf("driver_id" to id, "has_fav_driver" to "false")), dispatchers,
            component.createAnalyticsTracker(),
        )
        idleUntil { !viewModel.state.isLoading }
        assertNull(viewModel.state.error)
        assertEquals(id, viewModel.state.content!!.id)
        // A fresh run has no signed-in user, so the driver must show as not followed.
        assertFalse(viewModel.state.following)

        // Its stats tab: a season block and an all-time block, loaded again when the tab opens.
        val stats = DriverStatsViewModel(GetDriverUseCase(drivers), season(), dispatchers, SavedStateHandle(mapOf("driver_id" to id)))
        idleUntil { !stats.state.isLoading }
        // Opened loads the tab again. The single idle lets that action start, so the next wait
        // does not pass early on the finished state of the first load.
        stats.setAction(DriversTabAction.Opened)
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { !stats.state.isLoading }
        assertNull(stats.state.error)
        // Exactly two header rows are expected: one for the season block and one for the all-time
        // block.
        assertEquals(2, stats.state.content!!.count { it.isHeader })
    }

    @Test
    fun teamDetailOpensWithItsData() {
        // The team id comes straight from the service's team list, as the driver id does in the
        // driver test above.
        val id = kotlinx.coroutines.runBlocking { service.getTeamList(null, 0, 200).teams!!.first().teamId!! }
        val viewModel = TeamDetailsViewModel(
            component.getTeamStandingsUseCaseProvider.get(), videos, articles, urls, component.ssoJUseCaseProvider.get(), component.ssoNUseCaseProvider.get(), accessChecker,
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
        // As for the driver tab, the content must hold exactly two header rows.
        assertEquals(2, stats.state.content!!.count { it.isHeader })

        // A logged-out follow keeps the team for after sign-in and opens the sign-in modal.
        val effects = mutableListOf<TeamsEvent2>()
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        StartedApp.waitOutDoubleTapGuard()
        // With no user signed in, OnFollowClick(true) is the logged-out follow path described
        // above.
        viewModel.setAction(TeamsEvent.OnFollowClick(true))
        idleUntil { effects.size == 2 }
        // The order is checked as well: ScrollReset must come before ScreenOpen.
        assertEquals(listOf(TeamsEvent2.ScrollReset, TeamsEvent2.ScreenOpen), effects)
        // The followed team's id must be kept in the shared preferences as primaryId, ready for
        // after sign-in.
        assertEquals(id, preferences.preSelectedTeamDriverPreferencesRepository.primaryId)
    }

    @Test
    fun editFollowingSaveAsksTheListsForTheirSelection() {
        // The view model gets no SavedStateHandle and loads nothing before the action, so no wait
        // is needed before the collector starts.
        val viewModel = EditFollowingViewModel(
            accessChecker, AuthUseCase(auth, accessChecker), component.ssoGUseCaseProvider.get(), component.ssoHUseCaseProvider.get(), component.ssoNUseCaseProvider.get(),
            preferences, component.ssoLUseCaseProvider.get(), component.createAnalyticsTracker(),
        )
        val effects = mutableListOf<EditFollowingEvent>()
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        StartedApp.waitOutDoubleTapGuard()
        viewModel.setAction(EditFollowingAction.DismissClick) // the save button
        // The wait ends at the first effect, so single() below also fails if more than one effect
        // is emitted.
        idleUntil { effects.isNotEmpty() }
        // The screen answers OnDismiss with the lists' selections (UpdateFavFollowings), which ends with the snackbar.
        assertEquals(EditFollowingEvent.OnDismiss, effects.single())
    }
}
