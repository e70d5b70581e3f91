package com.calvodex.formulae.started

import com.calvodex.formulae.StartedApp
import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.article.navigation.ArticleRoute
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.drivers_radio.service.DriverRadioService
import com.calvodex.formulae.main.MainActivity
import com.calvodex.formulae.main.ModalActivity
import com.calvodex.formulae.standings.navigation.StandingsDestination
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversRoute
import com.calvodex.formulae.teams_drivers_common.screens.followingLists.FollowingTeamsViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvodex.formulae.webview.navigation.WebViewDestination
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.auth0.android.provider.WebAuthProvider
import com.calvodex.formulae.sso_data.repository.AuthRepositoryImpl
import org.json.JSONObject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The content jobs of the started app (returning user, server stand-in up): each is reached from the bottom bar. */
@RunWith(RobolectricTestRunner::class)
class StartedContentJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<FormEApplication>()

    private fun idle(until: () -> Boolean) {
        repeat(200) { if (!until()) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); compose.waitForIdle() } }
    }

    /** Starts the launcher as a returning user and runs [block] on the main screen the splash opens. */
    private fun started(block: (ActivityScenario<MainActivity>) -> Unit) {
        StartedApp.startProcess()
        ActivityScenario.launch<MainActivity>(StartedApp.splashAsReturningUser(::idle)).use(block)
    }

    private fun tab(title: Int) = settle().let { compose.onNodeWithContentDescription(
        app.getString(R.string.cd_bottom_navigation_label, app.getString(title))).performClick() }

    /** Lets animations end; a view model drops scoped actions within 300 ms of the last. */
    private fun settle() = repeat(5) { Thread.sleep(100); compose.waitForIdle() }

    private fun click(text: String) = settle().also { compose.onAllNodes(hasText(text, substring = true, ignoreCase = true))[0].performClick() }

    /** The follow button beside a list row's [name]. */
    private fun tapFollow(name: String) = compose.onNodeWithText(name, useUnmergedTree = true).onSiblings().filter(hasClickAction())[0].performClick()

    private fun waitText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true, ignoreCase = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Scrolls the screen's list until [text] shows. */
    private fun scrollTo(text: String) = compose.waitUntil(20_000) {
        runCatching { compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToNode(hasText(text, substring = true, ignoreCase = true)) }.isSuccess
    }

    private fun route(scenario: ActivityScenario<MainActivity>): String? {
        var route: String? = null
        scenario.onActivity { route = it.navController.currentDestination?.route }
        return route
    }

    private fun View.webViews(): List<WebView> = when (this) {
        is WebView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
        else -> emptyList()
    }

    private fun loadedUrl(activity: Activity): String? =
        activity.window.decorView.webViews().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }

    @Test
    fun theLatestTabShowsTheCmsWidgetsAndAnArticleOpens() = started { scenario ->
        // The stand-in's "news_list_with_hero" widget lists its playlist's articles.
        waitText("Riverside preview: what to watch")
        click("Riverside preview: what to watch")
        idle { route(scenario) == ArticleRoute.ArticleDetailRoute().name }
        // The article page opens on the card's link.
        scenario.onActivity { a ->
            val arguments = a.navController.currentBackStackEntry!!.arguments!!
            assertEquals("Riverside preview: what to watch", arguments.getString("article_title"))
            assertTrue(arguments.getString("article_url")!!.contains("/en/news/1009/"))
        }
        var url: String? = null
        idle { scenario.onActivity { a -> url = loadedUrl(a) }; url != null }
        assertTrue("$url", url.orEmpty().contains("/en/news/1009/"))
    }

    @Test
    fun theFeedsArrowOpensTheAllNewsList() = started { scenario ->
        waitText("LATEST NEWS")
        compose.onNodeWithText("LATEST NEWS").onSiblings().filter(hasClickAction())[0].performClick()
        idle { route(scenario)?.contains("all_news") == true }
        assertTrue("${route(scenario)}", route(scenario)!!.contains("all_news"))
        scrollTo("Moreau dominates in the Dunes") // the playlist's fifth article
    }

    @Test
    fun theRacesTabListsRacesAndAPastRaceShowsItsScheduleAndOpensAWebPageAsAModal() = started { scenario ->
        tab(R.string.races_tab_title)
        waitText("RIVERSIDE") // the next race
        click("PAST")
        waitText("HARBOUR CITY")
        click("HARBOUR CITY")
        waitText("Harbour City E-Prix")

        // "Register for next year" opens the newsletter web page in the modal host.
        repeat(3) { settle() }
        click("REGISTER FOR NEXT YEAR")
        var modal: Intent? = null
        repeat(40) { if (modal == null) { settle(); scenario.onActivity { a -> modal = shadowOf(a).nextStartedActivity } } }
        assertEquals(ModalActivity::class.java.name, modal!!.component?.className)
        @Suppress("DEPRECATION")
        val page = modal!!.getParcelableExtra<TypedParcelable>(TypedParcelable::class.java.name) as WebViewDestination.MainDestination
        // The modal connects to the driver-radio session service while it is visible.
        val radio = ComponentName(app, DriverRadioService::class.java)
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(radio)
        val service = Robolectric.buildService(DriverRadioService::class.java, bind).create()
        shadowOf(app).setComponentNameAndServiceForBindService(radio, service.get().onBind(bind))
        ActivityScenario.launch<ModalActivity>(modal).use { host ->
            assertTrue(page.data.url.endsWith("/en/newsletter"))
            var url: String? = null
            idle { host.onActivity { a -> url = loadedUrl(a) }; url != null }
            assertEquals(page.data.url, url)
        }
        service.destroy()
        compose.onNodeWithText("SCHEDULE").assertExists()
        scrollTo("Free Practice 1")
    }

    @Test
    fun theStandingsTabShowsDriversTeamsAndResultsAndAResultOpens() = started { scenario ->
        tab(R.string.standings_tab_title)
        waitText("LEE")
        click("TEAMS")
        waitText("AURORA RACING")
        click("RESULTS")
        waitText("HARBOUR CITY")
        click("HARBOUR CITY")
        // The race's results page, titled with its round and city.
        waitText("R1: HARBOUR CITY")
        assertEquals(StandingsDestination.ResultsDetailDestination().name, route(scenario))
        var url: String? = null
        idle { scenario.onActivity { a -> url = loadedUrl(a) }; url != null }
        // Its season is remote config's championshipId, which the stand-in's config names (c10).
        assertTrue("$url", url.orEmpty().contains("/results?season=c10&race="))
    }

    @Test
    fun theTeamsAndDriversListsShowAndATeamAndADriverOpenWithTheirStats() = started { scenario ->
        tab(R.string.more_tab_title)
        waitText("Your team and driver")
        click("Your team and driver")
        waitText("Lee")
        click("Lee")
        waitText("Races entered")
        compose.onNodeWithText("Statistics", ignoreCase = true).assertExists()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click("Teams")
        waitText("Aurora Racing")
        click("Aurora Racing")
        waitText("Races entered")
        compose.onNodeWithText("Statistics", ignoreCase = true).assertExists()
    }

    /** Signs the stand-in tenant's user in before the start (the browser step of the login page is played here), following
     *  drivers d5, d8 and team t3, favourites d5 and t3. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun signIn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser.example"; name = "Browser" } }
        )
        val signedIn = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) {
            (app.generatedComponent() as AppComponent).ssoQUseCaseProvider.get()(activity, false) && auth.run {
                updateFollowingData(listOf("d5", "d8"), listOf("MOR", "LIN"), listOf("t3"), listOf("CED"))
                    && updateUserProfile("d5", "MOR") && setFavouriteTeam("t3", "CED")
            }
        }
        repeat(400) {
            if (!signedIn.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                @Suppress("DEPRECATION")
                shadowOf(activity).nextStartedActivity?.getParcelableExtra<Uri>("com.auth0.android.EXTRA_AUTHORIZE_URI")?.let { page ->
                    val connection = URL(page.toString()).openConnection() as HttpURLConnection
                    connection.instanceFollowRedirects = false
                    WebAuthProvider.resume(Intent().setData(Uri.parse(connection.getHeaderField("Location"))))
                }
                Thread.sleep(25)
            }
        }
        assertTrue(signedIn.getCompleted())
    }

    private val auth get() = (app.generatedComponent() as AppComponent).ssoRepositoryProvider.get() as AuthRepositoryImpl

    /** The ids under [key] in the stand-in's record of the signed-in user's metadata. */
    private fun standIn(key: String): Set<String> {
        val credentials = auth.authResult!!
        val c = URL("https://signin.racing.platform.example/api/v2/users/" + Uri.encode(credentials.user.getId())).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer ${credentials.accessToken}")
        val ids = JSONObject(c.inputStream.reader().readText()).getJSONObject("user_metadata").optJSONArray(key)
        return (0 until (ids?.length() ?: 0)).map { ids!!.getString(it) }.toSet()
    }

    @Test
    fun aSignedInUsersFollowingEditIsSaved() {
        signIn()
        started { scenario ->
            // The link to the edit-following screen, as the program follows links.
            settle()
            scenario.onActivity { it.userNavigatedToApp("fe://following") }
            waitText("Aurora Racing")
            settle()
            // The row's follow button, then Save.
            tapFollow("AURORA RACING")
            click("Save")
            idle { auth.getUserData()?.followTeamIds?.contains("t1") == true }
            assertTrue("${auth.getUserData()}", auth.getUserData()?.followTeamIds?.contains("t1") == true)
            // The Drivers page was never shown: its followed and favourite drivers are kept.
            assertEquals(setOf("t1", "t3"), standIn("following_team_id"))
            assertEquals(setOf("d5", "d8"), standIn("following_driver_id"))
            assertEquals(setOf("d5"), standIn("favourite_driver_id"))
            // A driver followed from the Drivers tab is saved with the teams just saved.
            click(app.getString(R.string.drivers_tab))
            waitText("LEE")
            settle()
            tapFollow("LEE")
            click("Save")
            idle { auth.getUserData()?.followDriverIds?.contains("d1") == true }
            assertEquals(setOf("d1", "d5", "d8"), standIn("following_driver_id"))
            assertEquals(setOf("d5"), standIn("favourite_driver_id"))
            assertEquals(setOf("t1", "t3"), standIn("following_team_id"))
            assertEquals(setOf("t3"), standIn("favourite_team_id"))
            // Unfollowing the favourite team clears it: the favourite picker of the teams tab opens; the starred team is saved.
            click(app.getString(R.string.teams_tab))
            waitText("CEDAR MOTORSPORT")
            settle()
            tapFollow("CEDAR MOTORSPORT")
            click("Save")
            idle { route(scenario) == TeamsDriversRoute.EditFavourite().name }
            scenario.onActivity { assertEquals("false", it.navController.currentBackStackEntry!!.arguments!!.getString("is_driver_section")) }
            waitText("Aurora Racing")
            settle()
            compose.onNodeWithText("Aurora Racing", substring = true, ignoreCase = true, useUnmergedTree = true).onSiblings().filter(hasClickAction())[0].performClick()
            click("Save")
            idle { auth.getUserData()?.favTeamId?.contains("t1") == true }
            assertTrue("${auth.getUserData()}", auth.getUserData()?.favTeamId?.contains("t1") == true)
            // The picker tells of the save; Back (a save, then the pop) returns to edit following, showing the new favourite.
            waitText(app.getString(R.string.edit_snackbar_success_text))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // The pop follows the snackbar's end: its 4 s run on the test's clock, which moves by itself only for frames.
            compose.mainClock.advanceTimeBy(4_000)
            idle { route(scenario) == TeamsDriversRoute.EditPreferenceRoute.name }
            assertEquals(TeamsDriversRoute.EditPreferenceRoute.name, route(scenario))
            idle { favouriteTeams(scenario) == listOf("t1") }
            assertEquals(listOf("t1"), favouriteTeams(scenario))
            // A save on edit following tells of it.
            waitText("CEDAR MOTORSPORT")
            settle()
            tapFollow("CEDAR MOTORSPORT")
            click("Save")
            waitText(app.getString(R.string.edit_snackbar_success_text))
            idle { auth.getUserData()?.followTeamIds?.contains("t3") == true }
            assertEquals(setOf("t1", "t3"), standIn("following_team_id"))
        }
    }

    /** The teams that the shown edit-following screen's teams list stars as favourite. */
    private fun favouriteTeams(scenario: ActivityScenario<MainActivity>): List<String> {
        var ids = emptyList<String>()
        scenario.onActivity { a -> ids = ViewModelProvider(a.navController.currentBackStackEntry!!)[FollowingTeamsViewModel::class.java]
            .state.data.filter { it.data.isFavourite }.map { it.data.id } }
        return ids
    }
}
