/*
 * Robolectric Compose tests for the Latest tab, in two kinds. Two tests render the real
 * destination through a NavHost and wait for CMS widgets to appear in its feed. The other two
 * render LatestBody directly from a hand-built LatestScreenState and record each LatestEvent it
 * sends. LatestHostActivity gives hiltViewModel() an activity component to build the destination's
 * view model from. The rule chain registers that activity with the shadow package manager and
 * starts the process before the compose rule launches it. The favourite-team test first loads a
 * championship, a team and its dashboard through the app's repositories, so the row has real data
 * to draw.
 */
package com.calvodex.formulae.latest

import com.calvodex.formulae.StartedApp
import android.content.ComponentName
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalPaddingProvider
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common.base.navigation.NavigationCallbackHolder
import com.calvodex.formulae.common.base.navigation.formEComposable
import com.calvodex.formulae.latest.navigation.LatestNavigationComposables
import com.calvodex.formulae.latest.navigation.LatestRoute
import com.calvodex.formulae.latest.screens.LatestBody
import com.calvodex.formulae.latest.screens.LatestEvent
import com.calvodex.formulae.latest.screens.LatestScreenState
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.FavouriteTeamStatsNewsWidget.FavouriteTeamStatsNewsData
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.repository.ChampionshipRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.teams_drivers_common.components.entity.FavoriteTeamStatsNewsEntity
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.runBlocking
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A host on the app's activity component, as the main activity is: hiltViewModel() builds through ViewModelFactoryImpl. */
class LatestHostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    /**
     * Returns the component that Hilt's ActivityComponentManager creates for this activity, the
     * same way Hilt-generated activities expose theirs; Hilt's view model factory reaches its
     * entry points through this component.
     */
    override fun generatedComponent(): Any = ActivityComponentManager(this).generatedComponent()

    /**
     * Wraps the platform's default factory in Hilt's activity factory, so Hilt view models get
     * injected dependencies and other view models fall back to the default.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}

/** The Latest tab's destination (graph "latest", start "latest_main") shows the widgets of the stand-in's CMS screen. */
@RunWith(RobolectricTestRunner::class)
class LatestScreenTest {
    /**
     * Not annotated as a rule itself: it runs only inside the RuleChain below, so the activity is
     * registered before this rule launches it.
     */
    private val compose = createAndroidComposeRule<LatestHostActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<FormEApplication>()
            // Robolectric resolves activities from the manifest, so without this entry the compose
            // rule could not launch the test-only host activity.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, LatestHostActivity::class.java))
            // Runs before the host activity exists, so the process setup is done by the time the
            // destination's view model is created.
            StartedApp.startProcess()
        }
    }).around(compose)

    @Test
    fun theLatestDestinationShowsTheCmsWidgets() {
        showLatest()
        // The stand-in's "news_list_with_hero" widget: its playlist's first article as the large card.
        compose.waitUntil(20_000) {
            // waitUntil polls this for up to 20 000 ms; fetchSemanticsNodes returns an empty list
            // instead of failing while the feed is still loading, so the poll just retries.
            compose.onAllNodesWithText("Riverside preview: what to watch").fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun theLargePredictorPromoAndTheTopicCarouselDrawFromTheCmsScreen() {
        showLatest()
        // A lambda rather than a value, so each retry queries the first scrollable node again
        // after the feed recomposes instead of holding an old node.
        val feed = { compose.onAllNodes(hasScrollToIndexAction())[0] }
        // "predictor_open_large": the widget's own Title and Button Title.
        compose.waitUntil(20_000) { runCatching { feed().performScrollToNode(hasText("Race predictor")) }.isSuccess }
        // ignoreCase lets the match hold whatever letter case the button draws its label in.
        compose.onNodeWithText("Play now", ignoreCase = true).assertExists()
        // "news_carousel_with_hero": the header and the first card of playlist 9007.
        compose.waitUntil(20_000) {
            // The scroll's result is ignored: it only brings the carousel header into view so its
            // cards compose, and the text check below decides the wait.
            runCatching { feed().performScrollToNode(hasText("More news")) }
            // A substring match, because the card's text node may hold more than the article
            // title.
            compose.onAllNodes(hasText("Members' corner: the season so far", substring = true))
                .fetchSemanticsNodes().isNotEmpty()
        }
    }

    /**
     * Sets the content to a NavHost whose only destination is the Latest main route, wrapped in
     * analytics, navigator, activity, toolbar and padding locals; the compose rule allows one
     * setContent, so a test calls this once.
     */
    private fun showLatest() {
        val activity = compose.activity
        // The application's generated component is cast to AppComponent only to reach the
        // analytics tracker factory.
        val c = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
        compose.setContent {
            val navController = rememberNavController()
            CompositionLocalProvider(
                LocalAnalytics provides Analytics(c.createAnalyticsTracker()),
                LocalFeatureNavigator provides AppNavigator(navController),
                LocalIntentNavigator provides ModalNavigator(activity),
                LocalParentActivity provides activity,
                LocalToolbarController provides NavigationCallbackHolder(),
                LocalPaddingProvider provides PaddingValues(),
            ) {
                // The start destination name must match the route that formEComposable registers
                // on the next line, or the NavHost has no start destination to show.
                NavHost(navController, startDestination = LatestRoute.LatestMainRoute.instance.name) {
                    formEComposable(LatestRoute.LatestMainRoute.instance, LatestNavigationComposables.latestScreenComposable)
                }
            }
        }
    }

    @Test
    fun aFailedLoadShowsTheErrorInPlaceOfTheListAndItsRetryReloads() {
        val sent = mutableListOf<LatestEvent>()
        // No view model here: the state is fixed, and onAction only records what the body sends.
        compose.setContent {
            CompositionLocalProvider(LocalPaddingProvider provides PaddingValues()) {
                // isLoading is false and error is Offline, so the body is asked to draw the error
                // instead of a loading state or the list.
                LatestBody(state = LatestScreenState(isLoading = false, error = ErrorType.Offline), onAction = { sent += it })
            }
        }
        compose.onNodeWithText(compose.activity.getString(R.string.error_offline_message)).assertExists()
        // Strings are read from the activity's resources, so the test follows the app's text
        // instead of copies of it.
        compose.onNodeWithText(compose.activity.getString(R.string.error_try_again), ignoreCase = true).performClick()
        // The click must send exactly one RetryClick, and nothing else may be sent during
        // composition.
        assertEquals(listOf<LatestEvent>(LatestEvent.RetryClick), sent)
    }

    @Test
    fun aSignedInUsersFavouriteTeamRowDrawsInTheFeedAndOpensTheTeam() {
        val c = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
        val urls = c.createCommonDataSource()
        val teams = c.teamsDriversRepositoryCProvider.get()
        // runBlocking waits for the network call on the test thread; the cast to Result.Success
        // throws ClassCastException if the call returned an error.
        val championship = runBlocking {
            (ChampionshipRepositoryImpl(SportsDataService(urls, c.httpClientProvider.get()), ChampionshipMapper())
                .getLatestCurrentChampionship(false) as Result.Success).data.id
        }
        // The first team in the list; first() throws NoSuchElementException if the list is empty.
        val team = runBlocking { (teams.getTeams() as Result.Success).data.teams.first() }
        // The dashboard for that team in the current championship; its teamName is the text
        // clicked below.
        val dashboard = runBlocking { (teams.getTeamDashboard(team.id, championship) as Result.Success).data }
        val widget = NamWidgetEntity("Your team", "favourite_team_stats", mapOf("Title" to "Your team"))
        // The widget is wrapped in a Data load state, so LatestBody draws the row at once without
        // loading anything.
        val row = FavouriteTeamStatsNewsData(widget, WidgetLoadState.Data(FavoriteTeamStatsNewsEntity(team, emptyList(), dashboard)))
        val sent = mutableListOf<LatestEvent>()
        compose.setContent {
            CompositionLocalProvider(LocalPaddingProvider provides PaddingValues()) {
                // isUserAuthorized is true, since the row under test is the signed-in user's
                // favourite team.
                LatestBody(state = LatestScreenState(isLoading = false, widgetDataList = listOf(row), isUserAuthorized = true), onAction = { sent += it })
            }
        }
        // Upper-cased because onNodeWithText needs an exact match and the row draws the team name
        // in capitals.
        compose.onNodeWithText(dashboard.teamName.uppercase()).performClick()
        // The click must send FollowDetailClick with the team's id and isDriver false, and no
        // other event.
        assertEquals(listOf<LatestEvent>(LatestEvent.FollowDetailClick(followId = team.id, isDriver = false)), sent)
    }
}
