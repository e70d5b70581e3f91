package com.calvodex.formulae.teams_drivers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.ComposeHostRule
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.StartedApp
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalModalNavigator
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider
import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.common.base.navigation.ExternalNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam_domain.usecase.GetVideoWidgetListUseCase
import com.calvodex.formulae.remote_config_domain.usecase.MinimumVersionUseCase
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.repository.ChampionshipRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.sso_domain.usecase.AccessChecker
import com.calvodex.formulae.sso_domain.usecase.AuthUseCase
import com.calvodex.formulae.teams_drivers.screens.drivers.DriverDetailsScreen
import com.calvodex.formulae.teams_drivers.screens.drivers.DriverDetailsViewModel
import com.calvodex.formulae.teams_drivers.screens.drivers.tabs.DriverStatsViewModel
import com.calvodex.formulae.teams_drivers.screens.teams.TeamDetailsScreen
import com.calvodex.formulae.teams_drivers.screens.teams.TeamDetailsViewModel
import com.calvodex.formulae.teams_drivers.screens.teams.tabs.TeamStatsTabViewModel
import com.calvodex.formulae.teams_drivers_data.service.TeamDriversService
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriverUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetTeamResultsUseCase
import com.calvodex.formulae.video_hub.screen.VideosViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The team and driver detail screens (TeamsDriversComposables' detail routes) over the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    private val compose = createComposeRule()

    /**
     * ComposeHostRule is the outer rule, so its setup runs before the compose rule's and its
     * teardown after.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    private val app = ApplicationProvider.getApplicationContext<FormEApplication>()
    /**
     * The application's generated component is the source of every provider used below; each get()
     * takes an instance from that graph.
     */
    private val component = app.generatedComponent() as AppComponent
    private val urls = component.createCommonDataSource()
    private val http = component.httpClientProvider.get()
    private val dispatchers = component.commonDataDProvider.get()
    private val service = TeamDriversService(urls, http)
    private val auth = component.ssoRepositoryProvider.get()
    private val accessChecker = AccessChecker(auth)
    private val videos = component.cmsUseCaseFProvider.get()
    private val articles = ArticleUseCase(component.cmsRepositoryAProvider.get())

    private fun season(): MinimumVersionUseCase {
        val championships = ChampionshipRepositoryImpl(SportsDataService(urls, http), ChampionshipMapper())
        // A failed fetch is not a Result.Success, so the cast throws and the test fails here
        // rather than later with a wrong championship.
        val id = runBlocking { (championships.getLatestCurrentChampionship(false) as Result.Success).data.id }
        component.firebaseRemoteConfigProvider.get().setDefaultsAsync(mapOf("championshipId" to id))
        return MinimumVersionUseCase(component.remoteConfigRepositoryProvider.get())
    }

    /** The destination's view model store, holding the tab's view model under the key hiltViewModel() looks up. */
    private class Destination(vararg models: ViewModel) : ViewModelStoreOwner {
        /**
         * Stores each model under the key ViewModelProvider uses when no key is given: the prefix
         * plus the class's canonical name, e.g.
         * DefaultKey:com.calvodex.formulae.teams_drivers.screens.teams.tabs.TeamStatsTabViewModel.
         * The screen's lookup then returns these instances. Two models of one class share a key,
         * and the later one is kept.
         */
        override val viewModelStore = ViewModelStore().apply {
            models.forEach { put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + it.javaClass.canonicalName, it) }
        }
    }

    private fun show(destination: Destination, screen: @Composable () -> Unit) = compose.setContent {
        // The nav controller is remembered in the composition and shared by LocalMainNavController
        // and the AppNavigator.
        val navController = rememberNavController()
        val context = LocalContext.current
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides destination, LocalMainNavController provides navController,
            LocalFeatureNavigator provides AppNavigator(navController), LocalModalNavigator provides ExternalNavigator(context),
            LocalIntentNavigator provides ModalNavigator(context), LocalUrlProvider provides urls, content = screen,
        )
    }

    /** Opens the first team's detail screen (stats tab view model plus [tabs]) and waits for its header. */
    private fun openTeam(vararg tabs: ViewModel) {
        // `!!` fails on a null team list, and first() fails on an empty one.
        val team = runBlocking { service.getTeamList(null, 0, 200).teams!!.first() }
        // The saved-state keys carry the team id, and has_fav_team as the string "false".
        val model = TeamDetailsViewModel(
            component.getTeamStandingsUseCaseProvider.get(), videos, articles, urls, component.ssoJUseCaseProvider.get(), component.ssoNUseCaseProvider.get(),
            accessChecker, AuthUseCase(auth, accessChecker), component.teamsDriversUseCaseMProvider.get(), component.ssoFUseCaseProvider.get(), dispatchers,
            SavedStateHandle(mapOf("team_id" to team.teamId, "has_fav_team" to "false")), component.createAnalyticsTracker(),
        )
        val stats = TeamStatsTabViewModel(
            GetTeamResultsUseCase(component.teamsDriversRepositoryCProvider.get()), season(), dispatchers, SavedStateHandle(mapOf("team_id" to team.teamId)),
        )
        // The stats tab model goes first, then any [tabs], each under its own class key.
        show(Destination(stats, *tabs)) { TeamDetailsScreen(model) }
        // The header shows the team name in upper case; waitUntil throws if it has not appeared
        // after 10 000 ms.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(team.teamName!!.uppercase()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun teamDetailOpensWithItsHeaderAndStatsTab() {
        openTeam()
        compose.onNodeWithText("Statistics", ignoreCase = true).assertExists()
        // The tab label can exist before its content, so the stats text gets its own wait.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Races entered").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun teamVideoTabListsTheTeamsVideosFromTheServer() {
        // The video tab's VideosViewModel is put in the store beside the stats model, so the tab
        // finds it under its class key.
        openTeam(VideosViewModel(GetVideoWidgetListUseCase(component.cmsUseCaseDProvider.get(), videos), dispatchers))
        StartedApp.waitOutDoubleTapGuard()
        compose.onNodeWithText("Video", ignoreCase = true).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Onboard with Ann Lee").fetchSemanticsNodes().isNotEmpty() }
    }

    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    @Test
    fun driverDetailOpensWithItsHeaderAndStatsTab() {
        val driver = runBlocking { service.getDriverList(0, 200, null).drivers!!.first() }
        // Built like the team model, with the driver id and has_fav_driver as "false" in its saved
        // state.
        val model = DriverDetailsViewModel(
            component.getDriversUseCaseProvider.get(), videos, articles, urls, component.ssoNUseCaseProvider.get(), accessChecker,
            AuthUseCase(auth, accessChecker), component.teamsDriversUseCaseMProvider.get(), component.ssoFUseCaseProvider.get(),
            SavedStateHandle(mapOf("driver_id" to driver.id, "has_fav_driver" to "false")), dispatchers, component.createAnalyticsTracker(),
        )
        val stats = DriverStatsViewModel(
            GetDriverUseCase(component.teamsDriversRepositoryAProvider.get()), season(), dispatchers, SavedStateHandle(mapOf("driver_id" to driver.id)),
        )
        show(Destination(stats)) { DriverDetailsScreen(model) }

        // The header shows the driver's last name in upper case.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(driver.driverLastName!!.uppercase()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Statistics", ignoreCase = true).assertExists()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Races entered").fetchSemanticsNodes().isNotEmpty() }
    }
}
