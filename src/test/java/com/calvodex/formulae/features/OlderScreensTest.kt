/*
 * Runs the older screens under Robolectric and checks what each one shows. Each test writes the
 * active championship, race, language or onboarding flag into AppPreferences, then opens an
 * activity or puts a fragment into a bare host activity through host. It then polls with waitUntil
 * until the screen's view model, player or started intent is ready, and asserts on views, media
 * URIs or the next activity. All tests read and write the same application context and its
 * preferences, so each one writes the keys it needs before it opens its screen.
 */
package com.calvodex.formulae.features

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.formulae.R
import com.calvodex.data.cache.CacheStore
import com.calvodex.data.remote.services.ApiServices
import com.calvodex.data.remote.services.RacesService
import com.calvodex.data.repositories.RaceRepositoryImpl
import com.calvodex.domain.usecases.StoredActiveRaceUseCase
import com.calvodex.formulae.features.championship.races.calendarresults.CalendarResultsFragment
import com.calvodex.formulae.features.championship.teams.TeamsFragment
import okhttp3.OkHttpClient
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common.ui.di.appComponent
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import com.calvodex.formulae.features.championship.teams.driverdetails.DriverDetailsFragment
import com.calvodex.formulae.features.championship.whatsformulae.about.AboutFragment
import com.calvodex.formulae.features.evillage.about.EVillageAboutFragment
import com.calvodex.formulae.features.videoplayer.VideoPlayerActivity
import com.calvodex.formulae.features.webview.WebViewActivity
import com.calvodex.formulae.features.webview.WebContentFragment
import com.calvodex.formulae.features.home.WatchUrlArgs
import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder
import com.calvodex.formulae.features.news.content.VideoPlayerFragment
import com.calvodex.formulae.features.news.content.VideoPlayerFullscreenActivity
import com.calvodex.formulae.features.race.watch.WatchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older version's screens, each opened from its activity (fragments in a plain host) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {

    /**
     * A getter, so every use reads the application context of the current test; Robolectric builds
     * a new application for each test.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Polls the condition for up to 20 seconds. Each round idles the main looper so results posted
     * back from background work get delivered, then sleeps 50 ms so that work can progress. It
     * returns quietly on timeout, so the assertion that follows is what fails.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // One last idle runs anything posted in the round that met the condition.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The bare AppCompatActivity gets a FrameLayout with the playerFrame id, so the transaction
     * has a container to replace. commitNow makes the fragment's view exist when this returns. The
     * activity is returned so callers can read the activities it started.
     */
    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.playerFrame })
        activity.supportFragmentManager.beginTransaction().replace(R.id.playerFrame, fragment).commitNow()
        return activity
    }

    @Test
    fun fullscreenPlayerPlaysTheVideoFoundInTheCatalog() {
        val intent = Intent(context, VideoPlayerFullscreenActivity::class.java).putExtra("VIDEO_ID", "6300000000001")
        val activity = Robolectric.buildActivity(VideoPlayerFullscreenActivity::class.java, intent).setup().get()
        // The fullscreen activity keeps its player fragment in the framework fragment manager, not
        // the support one, so it is looked up there.
        @Suppress("DEPRECATION")
        val player = activity.fragmentManager.findFragmentById(R.id.playerFrame) as VideoPlayerFragment
        // The player is created only after the video id has been resolved, so the test waits for
        // it to be non-null.
        waitUntil { player.player != null }

        assertEquals("Media", activity.findViewById<TextView>(R.id.toolbarTitle).text)
        // The resolved media URI must carry the same id that was passed as VIDEO_ID.
        assertEquals(
            "https://static-files.racing.platform.example/video/6300000000001/video.mp4",
            player.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        )
    }

    @Test
    fun teamsScreenListsTheActiveChampionshipsTeams() {
        // Stored before the fragment is created so its view model fetches teams for championship
        // c10.
        AppPreferences(context).putString("c10", "KEY_ACTIVE_CHAMPIONSHIP_ID")
        val fragment = TeamsFragment()
        host(fragment)
        waitUntil { fragment.viewModel.teams().value != null }

        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.teamsRecycler)
        // Without a measure and a layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        assertEquals(View.VISIBLE, recycler.visibility)
        val first = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Aurora Racing", first.findViewById<TextView>(R.id.teamName).text)
        assertEquals("Ann Lee", first.findViewById<TextView>(R.id.firstDriverName).text)
    }

    @Test
    fun watchPageOpensInTheStoredLanguage() {
        // The stored language prefix, "de", must appear in the loaded watch URL.
        AppPreferences(context).putString("de", "KEY_SELECTED_LANGUAGE_URL_PREFIX")
        val fragment = WatchFragment()
        host(fragment)

        val web = fragment.requireView().findViewById<WebView>(R.id.watch_content)
        // Checked with startsWith, so anything after the app=true query is allowed.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://www.racing-series.example/de/watch/ways-to-watch?app=true"))

        // the shell's web content screen with the watch page's arguments
        val content = WebContentFragment().apply { arguments = IntentExtrasBuilder().also(WatchUrlArgs("de")).build() }
        // A second, separate host activity for the shell's content fragment; the earlier one stays
        // as it was.
        host(content)
        // An exact match: the content screen loads the watch page without the app=true query.
        assertEquals("https://www.racing-series.example/de/watch/ways-to-watch",
            shadowOf(content.requireView().findViewById<WebView>(R.id.webContent)).lastLoadedUrl)
    }

    @Test
    fun aboutAndEVillageWelcomeShowTheirTexts() {
        val about = AboutFragment()
        host(about)
        // The about text arrives asynchronously, so the test waits for the view model's value
        // before reading the views.
        waitUntil { about.viewModel.about.value != null }
        assertEquals("An invented electric racing series.", about.requireView().findViewById<TextView>(R.id.aboutText).text.toString())
        assertEquals(View.VISIBLE, about.requireView().findViewById<View>(R.id.aboutContent).visibility)

        // The E-Village screen reads the active race, so r5 is stored before it is created.
        AppPreferences(context).putString("r5", "KEY_ACTIVE_RACE_ID")
        val eVillage = EVillageAboutFragment()
        host(eVillage)
        waitUntil { eVillage.viewModel.content.value != null }
        assertEquals("Welcome to the E-Village", eVillage.requireView().findViewById<TextView>(R.id.title).text)
    }

    @Test
    fun driverPageOpensTheDriversFullStatsInTheWebScreen() {
        AppPreferences(context).putString("c10", "KEY_ACTIVE_CHAMPIONSHIP_ID")
        val teams = TeamsFragment()
        host(teams)
        waitUntil { teams.viewModel.teams().value != null }
        // The driver is taken from the teams that were really loaded, so the details screen gets a
        // complete driver object.
        val driver = teams.viewModel.teams().value!!.first().drivers.first()

        // The driver is handed over as a Serializable under "driverItem", the key the details
        // fragment reads.
        val details = DriverDetailsFragment().apply { arguments = android.os.Bundle().apply { putSerializable("driverItem", driver) } }
        val activity = host(details)
        assertEquals("Lee", details.requireView().findViewById<TextView>(R.id.driverLastName).text)
        // The click starts a WebViewActivity. Its intent is read back below through
        // nextStartedActivity on the host.
        details.requireView().findViewById<View>(R.id.driverViewAllStats).performClick()

        // The captured intent is built into a real WebViewActivity so its loaded URL and toolbar
        // can be checked.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // driverFullStatsUrl is joined to the site's base URL.
        assertEquals("https://www.racing.example" + driver.driverFullStatsUrl, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // The web screen's toolbar shows the app name.
        assertEquals(context.getString(R.string.app_name), web.findViewById<TextView>(R.id.toolbarTitle).text)
    }

    @Test
    fun videoPlayerScreenPlaysTheGivenFile() {
        val url = "https://static-files.racing.platform.example/video/6300000000002/video.mp4"
        val intent = Intent(context, VideoPlayerActivity::class.java).putExtra("url", url)
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        // No wait here: the player already holds the URL's media item once setup returns.
        assertEquals(url, activity.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun pastRaceResultsListTheFinishersWithTheirDrivers() {
        // The screen's rows for drivers who gained or lost places use two numeric drawable ids of the
        // original build, which this build's resources don't have: only its view model is checked here.
        AppPreferences(context).putString("c10", "KEY_ACTIVE_CHAMPIONSHIP_ID")
        // The races service is built by hand rather than taken from the app graph, so the race can
        // be fetched right here on the test thread.
        val service = ApiServices.retrofit(OkHttpClient(), GsonConverterFactory.create(ApiServices.gson()), RxJava2CallAdapterFactory.create())
            .create(RacesService::class.java)
        // blockingFirst holds the test thread until the repository emits race r1.
        val race = RaceRepositoryImpl(service, CacheStore(), StoredActiveRaceUseCase(AppPreferences(context)))
            .getRaceDetails("r1").blockingFirst()
        val fragment = CalendarResultsFragment()
        (context as FormEApplication).appComponent.inject(fragment)
        // The fragment is injected but never attached, so only its view model is driven with the
        // fetched race.
        fragment.viewModel.fetchCalendarResults(race)
        waitUntil { fragment.viewModel.calendarResults.value != null }

        val results = fragment.viewModel.calendarResults.value!!
        // The finishers come in order by position, 1 through 8.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8), results.map { it.result!!.position })
        assertEquals("Ann", results.first().driver!!.firstName)
        assertEquals("https://www.racing-series.example/en/results?race=r1", fragment.viewModel.resultsUrl)
    }

    @Test
    fun olderSplashOpensTheHomeShellWithItsBottomBarAndDrawer() {
        // With onboarding marked as shown, the splash goes on to the home shell.
        AppPreferences(context).putBoolean(true, "KEY_ON_BOARDING_SHOWN")
        val splash = Robolectric.buildActivity(com.calvodex.formulae.features.splash.SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // next; a second read would give null.
        waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(com.calvodex.formulae.features.home.HomeActivity::class.java.name, next!!.component!!.className)

        val home = Robolectric.buildActivity(com.calvodex.formulae.features.home.HomeActivity::class.java, next).setup().get()
        val bottomBar = home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.homeBottom)
        // The shell adds its first fragment asynchronously, so the test waits for the container to
        // fill.
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null }

        assertTrue(bottomBar.menu.size() > 0)
        // each tab shows on the bar with its label, the chosen one apart from the rest: the bar's colour and its tabs' colours differ
        assertEquals(com.google.android.material.navigation.NavigationBarView.LABEL_VISIBILITY_LABELED, bottomBar.labelVisibilityMode)
        // The bar's colour is the fill colour of its MaterialShapeDrawable background.
        val barColour = (bottomBar.background as com.google.android.material.shape.MaterialShapeDrawable).fillColor!!.defaultColor
        for (tabColours in listOf(bottomBar.itemIconTintList!!, bottomBar.itemTextColor!!)) {
            val chosen = tabColours.getColorForState(intArrayOf(android.R.attr.state_checked), 0)
            // A set of three means the bar, checked and default colours are all different. For
            // example, if the checked colour equalled the default one, the set would hold 2.
            assertEquals(3, setOf(barColour, chosen, tabColours.defaultColor).size)
        }
        // back with the side menu open closes the menu and leaves the shell open
        val drawer = home.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.homeDrawer)
        // Passing false for animate opens the drawer at once, without sliding.
        drawer.openDrawer(android.view.Gravity.START, false)
        home.onBackPressed()
        // the menu slides shut as frames are drawn
        repeat(60) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); drawer.computeScroll() }
        // Back must be used up by the open drawer, so the activity is not finishing.
        assertFalse(home.isFinishing)
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.START))
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null)
    }

    @Test
    fun mapScreenShowsTheRacesPlanWhenTheRaceHasOne() {
        // Stores the active race r4 for the map screen to read.
        AppPreferences(context).putString("r4", "KEY_ACTIVE_RACE_ID")
        val map = Robolectric.buildActivity(com.calvodex.formulae.features.map.MapActivity::class.java).setup().get()
        val plan = map.findViewById<com.github.barteksc.pdfviewer.PDFView>(R.id.pdfView)
        // The PDF plan loads asynchronously; a page count above zero means it has been rendered
        // into the view.
        waitUntil { plan.pageCount > 0 }

        assertEquals(View.VISIBLE, plan.visibility)
        assertEquals(1, plan.pageCount)
        // When the race has a plan the bottom sheet stays hidden.
        assertEquals(View.GONE, map.findViewById<View>(R.id.bottomSheet).visibility)
    }
}
