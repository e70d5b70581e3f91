/*
 * Launches ModalActivity and replaces its content with the races navigation graph, then checks
 * what the user sees. The tests cover the upcoming and past tabs, a race detail with its schedule,
 * and the error screen with its retry. Each test calls launchModalHost and then showRacesGraph.
 * The NavHostController created in the composition is kept in a field, so tests can navigate from
 * outside it. waitForText polls the semantics tree for text. askedForRaceSince reads the server's
 * request log, so the retry test can tell a new request from the old one. An @After hook destroys
 * the radio service that each launch creates.
 */
package com.calvodex.formulae.races

import android.content.ComponentName
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.session.MediaSessionService
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.ComposeHostRule
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalModalNavigator
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider
import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.common.base.navigation.ExternalNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common.base.navigation.NavigationCallbackHolder
import com.calvodex.formulae.common.base.navigation.formEComposable
import com.calvodex.formulae.drivers_radio.service.DriverRadioService
import com.calvodex.formulae.main.ModalActivity
import com.calvodex.formulae.races.navigation.ComposableSingletons
import com.calvodex.formulae.races.navigation.RacesRoute
import java.net.URL
import java.time.Instant
import org.json.JSONArray
import org.junit.After
import org.junit.Rule
import org.robolectric.android.controller.ServiceController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The races graph as the main nav graph registers it (RacesRoute destinations with the
 * ComposableSingletons entries), hosted by one of the app's activities so that its view models come
 * from the app's factory; the races come from the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RacesScreensTest {
    /**
     * Order 0 makes ComposeHostRule the outermost rule. The empty compose rule inside it launches
     * nothing itself and attaches to the activity that ActivityScenario starts.
     */
    @get:Rule(order = 0)
    val host = ComposeHostRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Assigned inside the composition when showRacesGraph runs. Reading it before the first
     * composition throws UninitializedPropertyAccessException, which is why the tests call
     * waitForIdle before navigating.
     */
    private lateinit var navController: NavHostController

    /**
     * onActivity runs the block on the main thread with the live activity. The locals give the
     * graph a feature navigator wrapping the same controller, both intent and modal navigators on
     * the activity context, and the activity's own analytics and URL providers.
     */
    private fun showRacesGraph(scenario: ActivityScenario<ModalActivity>) = scenario.onActivity { activity ->
        activity.setContent {
            navController = rememberNavController()
            val context = LocalContext.current
            CompositionLocalProvider(
                LocalMainNavController provides navController, LocalFeatureNavigator provides AppNavigator(navController),
                LocalIntentNavigator provides ModalNavigator(context), LocalModalNavigator provides ExternalNavigator(context),
                LocalToolbarController provides NavigationCallbackHolder(), LocalAnalytics provides Analytics(activity.analyticsProvider),
                LocalUrlProvider provides activity.urlProvider,
            ) {
                // The NavHost starts at races, which is the route of the nested graph below.
                NavHost(navController, startDestination = "races") {
                    // NavGraphBuilder takes the provider, then the start destination races_main,
                    // then the route races. Entering the host's start route therefore opens
                    // races_main.
                    destination(
                        NavGraphBuilder(provider, "races_main", "races").apply {
                            formEComposable(RacesRoute.RacesMainDestination, ComposableSingletons.racesComposable)
                            formEComposable(RacesRoute.RaceDetailDestination(), ComposableSingletons.raceDetailComposable)
                            formEComposable(RacesRoute.ScheduleResultsDestination(), ComposableSingletons.nativeDetailComposable)
                        }
                    )
                }
            }
        }
    }

    /**
     * The service is created, and its binder registered with the shadow application, before the
     * activity launches. The activity's bind call is then answered by this instance.
     */
    private fun launchModalHost(): ActivityScenario<ModalActivity> {
        // The modal host connects to the driver-radio session service while it is visible.
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val radio = ComponentName(app, DriverRadioService::class.java)
        // onBind gets the MediaSessionService interface action, the action for which a media
        // session service returns its session binder.
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(radio)
        radioService = Robolectric.buildService(DriverRadioService::class.java, bind).create()
        shadowOf(app).setComponentNameAndServiceForBindService(radio, radioService.get().onBind(bind))
        return ActivityScenario.launch(ModalActivity::class.java)
    }

    private lateinit var radioService: ServiceController<DriverRadioService>

    /** The service's media session id is process-wide; the next test's service needs it free. */
    @After
    fun releaseRadioService() = radioService.destroy().let {}

    /**
     * Counts substring matches in any node, including a text inside a longer label or one shown
     * several times. Waits up to 15 seconds and throws on timeout.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Fetches the request log as a JSON array and looks for a request whose path is
     * /racing/v1/races/<id> and whose time is at or after since. The comparison uses !isBefore, so
     * it is inclusive: a request stamped at the same instant as the click still counts.
     */
    private fun askedForRaceSince(id: String, since: Instant) =
        JSONArray(URL("https://api.racing.platform.example/__stub/requests").readText()).let { log ->
            (0 until log.length()).map(log::getJSONObject)
                .any { it.getString("path") == "/racing/v1/races/$id" && !Instant.parse(it.getString("time")).isBefore(since) }
        }

    @Test
    fun racesListShowsUpcomingRacesAndThePastTabThePastOnes() {
        launchModalHost().use { scenario ->
            showRacesGraph(scenario)
            // Upcoming first: the next race of the season (a day away).
            waitForText("RIVERSIDE")
            // check throws IllegalStateException if ALPSTADT is already shown on the upcoming tab.
            compose.onAllNodesWithText("ALPSTADT").fetchSemanticsNodes().isEmpty().let(::check)
            // ignoreCase matches the tab label in whatever letter case it is rendered.
            compose.onNodeWithText("Past", ignoreCase = true).performClick()
            waitForText("ALPSTADT")
            // The reverse check: after switching tabs, RIVERSIDE must no longer appear.
            compose.onAllNodesWithText("RIVERSIDE").fetchSemanticsNodes().isEmpty().let(::check)
        }
    }

    @Test
    fun raceDetailOpensWithItsSchedule() {
        launchModalHost().use { scenario ->
            showRacesGraph(scenario)
            compose.waitForIdle()
            // navigate runs inside onActivity so it happens on the main thread, after waitForIdle
            // has ensured the composition set navController.
            scenario.onActivity { AppNavigator(navController).navigate(RacesRoute.RaceDetailDestination("r1"), false) }
            waitForText("Harbour City E-Prix")
            compose.onNodeWithText("Schedule", ignoreCase = true).assertExists()
            waitForText("Free Practice 1")
        }
    }

    @Test
    fun anUnknownRaceShowsTheErrorWithItsRetry() {
        launchModalHost().use { scenario ->
            showRacesGraph(scenario)
            compose.waitForIdle()
            // An id the server does not know leads the detail screen into its error state.
            scenario.onActivity { AppNavigator(navController).navigate(RacesRoute.RaceDetailDestination("no-such-race"), false) }
            waitForText("Something went wrong")
            // Retry asks the stand-in for the race again (the loading screen between may be too short to see), and the error comes back.
            val clicked = Instant.now()
            compose.onNodeWithText("Try again", ignoreCase = true).performClick()
            // Waiting on the request log rather than the screen proves the retry reached the
            // network, even if the error text never visibly went away.
            compose.waitUntil(15_000) { askedForRaceSince("no-such-race", clicked) }
            waitForText("Something went wrong")
        }
    }
}
