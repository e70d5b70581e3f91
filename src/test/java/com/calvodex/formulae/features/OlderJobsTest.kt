/*
 * Drives the app's screens, receivers and services end to end under Robolectric. Each one is
 * reached the way the app reaches it: a notification's content intent, a fragment inside a bare
 * host activity, a new intent to the running home activity, or a click or touch on a list row.
 * Data comes through the app's own Retrofit services and repositories. host() writes "c10" and
 * "r5" through AppPreferences and commits a fragment; waitUntil() polls the main looper for up to
 * 20 s. rows() waits for a RecyclerView to get items and lays it out so its children exist, and
 * startedHome() waits for the home activity's start steps before a test acts on it.
 */
package com.calvodex.formulae.features

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvodex.data.cache.CacheStore
import com.calvodex.data.remote.services.ApiServices
import com.calvodex.data.remote.services.EventsService
import com.calvodex.data.remote.services.RacesService
import com.calvodex.data.repositories.EventsRepositoryImpl
import com.calvodex.data.repositories.RaceRepositoryImpl
import com.calvodex.domain.models.Race
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.domain.repositories.LanguagesRepository
import com.calvodex.domain.repositories.TranslationsRepository
import com.calvodex.domain.usecases.FetchTranslationsUseCase
import com.calvodex.domain.usecases.StoredActiveRaceUseCase
import com.calvodex.domain.usecases.StoredLanguageUseCase
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.common.firebase.messaging.PushMessagingService
import com.calvodex.formulae.common.firebase.notifications.AlarmBroadcastReceiver
import com.calvodex.formulae.features.championship.standings.StandingsFragment
import com.calvodex.formulae.features.championship.teams.teamdetails.TeamDetailsFragment
import com.calvodex.formulae.features.championship.whatsformulae.partners.PartnersFragment
import com.calvodex.formulae.features.eventdetails.EventDetailsActivity
import com.calvodex.formulae.features.eventdetails.eventlist.EventsListActivity
import com.calvodex.formulae.features.evillage.facilities.FacilitiesFragment
import com.calvodex.formulae.features.evillage.zones.ZonesFragment
import com.calvodex.formulae.features.more.settings.SettingsFragment
import com.calvodex.formulae.features.myday.schedule.MyDayScheduleFragment
import com.calvodex.formulae.features.myday.schedule.ScheduleType
import com.calvodex.formulae.features.news.NewsFragment
import com.calvodex.formulae.features.news.NewsViewModel
import com.calvodex.formulae.features.news.content.NewsContentFragment
import com.calvodex.formulae.features.onboarding.OnBoardingActivity
import com.calvodex.formulae.features.race.RaceFragment
import com.calvodex.formulae.features.race.past.PastRacesFragment
import com.calvodex.formulae.features.race.RaceQualificationFragment
import com.calvodex.formulae.features.race.results.ResultsFragment
import com.calvodex.formulae.features.race.trackguide.TrackGuideFragment
import com.calvodex.formulae.features.race.welcome.RaceWelcomeFragment
import com.calvodex.formulae.features.splash.SplashActivity
import com.calvodex.formulae.features.championship.races.RacesFragment
import com.calvodex.formulae.features.championship.races.racedetails.RaceDetailsActivity
import com.calvodex.formulae.features.championship.whatsformulae.WhatIsFormulaEFragment
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.features.home.HomeMenuItem
import com.calvodex.formulae.features.map.MapActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.calvodex.formulae.features.myday.favourites.MyDayFavouritesFragment
import com.calvodex.formulae.features.news.content.PlaylistFragment
import com.calvodex.formulae.features.news.content.VideoPlayerFullscreenActivity
import com.calvodex.formulae.features.webview.WebContentFragment
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The older version's remaining jobs, each reached the way the program reaches it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderJobsTest {

    /**
     * A getter, so every use reads the application context afresh.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A new Retrofit is built on each access from a plain OkHttpClient, the app's Gson and the
     * RxJava2 adapter, so every repository below uses the same ApiServices setup.
     */
    private val retrofit get() = ApiServices.retrofit(OkHttpClient(), GsonConverterFactory.create(ApiServices.gson()), RxJava2CallAdapterFactory.create())
    /**
     * Each read fetches the details of race "r1" again and blocks on the first emission, so the
     * test that needs it copies it into a local once.
     */
    private val race: Race get() = RaceRepositoryImpl(retrofit.create(RacesService::class.java), CacheStore(), StoredActiveRaceUseCase(AppPreferences(context))).getRaceDetails("r1").blockingFirst()

    /**
     * Polls until the condition holds or 20 000 ms pass. Each round drains the main looper and
     * sleeps 50 ms so background threads can deliver. A timeout does not fail by itself; the
     * caller's next assertion does.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // A final drain runs anything posted by the work that made the condition true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun host(fragment: Fragment, args: Bundle? = null): AppCompatActivity {
        // Every hosted screen reads these stored values, so they are written before the activity
        // and the fragment are created.
        AppPreferences(context).apply { putString("c10", "KEY_ACTIVE_CHAMPIONSHIP_ID"); putString("r5", "KEY_ACTIVE_RACE_ID") }
        // The arguments are set while the fragment is not yet attached to any manager.
        if (args != null) fragment.arguments = args
        // setup() takes the plain activity through create, start and resume, so the fragment can
        // be committed immediately.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.fragmentContainer })
        // commitNow runs the transaction synchronously, so the fragment's view exists when host
        // returns.
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow()
        return activity
    }

    /** Waits for the list [id] in [fragment]'s view to get rows and lays it out; its row count. */
    private fun rows(root: () -> android.view.View?, id: Int): RecyclerView? {
        // root is a lambda, so each poll re-reads the current view, which can be null until the
        // fragment creates it.
        waitUntil { (root()?.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0) > 0 }
        // measure(0, 0) passes UNSPECIFIED specs, and the layout to 1080×1920 makes the
        // RecyclerView create child views. Only then do getChildAt and
        // findViewHolderForAdapterPosition find rows. The result is null if the view never
        // appeared.
        return root()?.findViewById<RecyclerView>(id)?.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
    }

    /**
     * Builds an EXACTLY spec; exactly(1080) forces a width of 1080 px.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /**
     * Yields 0 when the list never appears, so the callers' > 0 checks fail rather than throw.
     */
    private fun count(root: () -> android.view.View?, id: Int) = rows(root, id)?.adapter?.itemCount ?: 0

    @Test
    fun alarmNotificationOpensTheEventsDetails() {
        AppPreferences(context).putString("r5", "KEY_ACTIVE_RACE_ID")
        // The first event of race "r5", with all three filters left null.
        val event = EventsRepositoryImpl(retrofit.create(EventsService::class.java), CacheStore()).getEvents("r5", null, null, null).blockingFirst().first()
        // Builds the intent AlarmBroadcastReceiver handles: the event and two subtitle strings
        // bundled under "arg_bundle", the second holding a {location} placeholder.
        val alarm = Intent("formulae.ACTION_ALARM").putExtra("arg_bundle", Bundle().apply {
            putSerializable("arg_event", event); putString("arg_subtitle_1", "In 10 minutes"); putString("arg_subtitle_2", "at {location}")
        })
        AlarmBroadcastReceiver().onReceive(context, alarm)

        // Reads the notification posted with id 101 from the shadow NotificationManager.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(101)
        assertEquals(event.title, shadowOf(notification).contentTitle)
        // Expects the first subtitle, then " \n", then the second with {location} replaced by the
        // zone's display name. A zone named "Paddock" gives "In 10 minutes \nat Paddock".
        assertEquals("In 10 minutes \nat ${event.zone?.displayName}", shadowOf(notification).contentText)
        // Launches the details screen with the intent saved in the notification's PendingIntent,
        // as a tap on it would.
        val details = Robolectric.buildActivity(EventDetailsActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        val title = details.findViewById<TextView>(R.id.titleTextView)
        // The title and the map button's label arrive asynchronously, so the test waits for both
        // before reading them.
        waitUntil { title.text.isNotEmpty() && details.findViewById<TextView>(R.id.viewOnMapButton).text.isNotEmpty() }
        assertEquals(event.title, title.text.toString())
        // on screen with its time, and the labels read as words
        assertTrue(title.getGlobalVisibleRect(android.graphics.Rect()) && details.findViewById<View>(R.id.eventTime).getGlobalVisibleRect(android.graphics.Rect()))
        assertEquals("View on map", details.findViewById<TextView>(R.id.viewOnMapButton).text.toString())
        // its back button closes it
        details.findViewById<View>(R.id.backButton).performClick()
        assertTrue(details.isFinishing)
    }

    @Test
    fun anEventFavouredBeforeTheTranslationsArriveStaysOpenAndFavoured() {
        AppPreferences(context).putString("r5", "KEY_ACTIVE_RACE_ID")
        val event = EventsRepositoryImpl(retrofit.create(EventsService::class.java), CacheStore()).getEvents("r5", null, null, null).blockingFirst().first()
        // no translations fetched yet in this run, and the details' own fetch is still waiting for its answer
        val waiting = object : TranslationsRepository, LanguagesRepository {
            override fun getTranslations(language: String) = Single.never<Map<String, String>>()
            override fun getTranslationsFromCache(language: String) = getTranslations(language)
            override fun getAvailableLanguages() = Single.never<List<com.calvodex.domain.models.Language>>()
            override fun getAvailableLanguagesEmitCachedFirst() = Flowable.never<List<com.calvodex.domain.models.Language>>()
        }
        // Trampoline schedulers run the use case's work on the calling thread.
        val translations = TranslationsViewModel(FetchTranslationsUseCase(waiting, waiting, StoredLanguageUseCase(AppPreferences(context)), Schedulers.trampoline(), Schedulers.trampoline()))
        // The current value is kept so the finally block can put it back; updateTranslations(null)
        // then makes the screens start with no translations.
        val fetched = translations.translations().value
        translations.updateTranslations(null)
        // onActivityCreated is called from the activity's own onCreate. The replacement view model
        // is therefore in place for the rest of that onCreate in both activity types.
        val swap = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is EventDetailsActivity) activity.translationsViewModel = translations
                if (activity is EventsListActivity) activity.translationsViewModel = translations
            }
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        }
        val app = ApplicationProvider.getApplicationContext<Application>().apply { registerActivityLifecycleCallbacks(swap) }
        // The finally block unregisters the callback and restores the translations, so later tests
        // in this process do not inherit the pending view model.
        try {
            val details = Robolectric.buildActivity(EventDetailsActivity::class.java, EventDetailsActivity.createIntent(context, event)).setup().get()
            val title = details.findViewById<TextView>(R.id.titleTextView)
            waitUntil { title.text.isNotEmpty() }
            val favourite = details.findViewById<android.widget.CheckBox>(R.id.selectedIndicator)
            val wasFavoured = favourite.isChecked
            favourite.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The checkbox and the view model's selected value must both flip and agree, and the
            // screen must stay open.
            assertTrue(favourite.isChecked != wasFavoured && details.viewModel.selected().value == favourite.isChecked)
            assertFalse(details.isFinishing)
            // the same on a zone's events list
            val zones = ZonesFragment()
            val activity = host(zones)
            // A tap on the first zone row starts the events list, and that intent is captured from
            // the host's shadow.
            rows({ zones.view }, R.id.zonesRecycler)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val list = Robolectric.buildActivity(EventsListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val eventRows = rows({ list.window.decorView }, R.id.eventsListRecycler)!!
            // Takes the first laid-out row that has a favourite checkbox; firstNotNullOf throws if
            // no row has one.
            val rowFavourite = (0 until eventRows.childCount).firstNotNullOf { eventRows.getChildAt(it).findViewById<android.widget.CheckBox>(R.id.scheduleEventFavourite) }
            val rowWasFavoured = rowFavourite.isChecked
            rowFavourite.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(rowFavourite.isChecked != rowWasFavoured && !list.isFinishing)
        } finally {
            app.unregisterActivityLifecycleCallbacks(swap)
            translations.updateTranslations(fetched)
        }
    }

    @Test
    fun pushMessageNotificationOpensTheOlderSplashWithItsCategory() {
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        // The gcm.notification keys give the title and body, and "category" travels as a data
        // field.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.notification.title", "Race day"); putString("gcm.notification.body", "Lights out"); putString("category", "RACERESULTS")
        }))
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(PushMessagingService.NOTIFICATION_ID)
        assertEquals("Race day", shadowOf(notification).contentTitle)
        // The content intent must open SplashActivity and carry the message's category unchanged.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        assertEquals("RACERESULTS", opened.getStringExtra("category"))
    }

    @Test
    fun firstLaunchShowsTheOnboardingSteps() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // The splash screen starts its next activity asynchronously; also captures the intent on
        // the poll that first sees it.
        waitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(OnBoardingActivity::class.java.name, next!!.component!!.className)
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().get()
        val pager = onBoarding.findViewById<com.calvodex.formulae.features.onboarding.ParallaxViewPager>(R.id.onBoardingViewPager)
        // The onboarding pager needs at least one page.
        assertTrue(pager.adapter!!.count > 0)
    }

    @Test
    fun aZoneWithoutItsOwnEventOpensItsEventsList() {
        val zones = ZonesFragment()
        val activity = host(zones)
        // The first zone row starts EventsListActivity, which is built from the captured intent.
        rows({ zones.view }, R.id.zonesRecycler)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val list = Robolectric.buildActivity(EventsListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(count({ list.window.decorView }, R.id.eventsListRecycler) > 0)
    }

    @Test
    fun facilitiesListTheRacesFacilities() {
        val facilities = FacilitiesFragment()
        host(facilities)
        // The facilities fragment must list at least one row once its data arrives.
        assertTrue(count({ facilities.view }, R.id.facilitiesRecycler) > 0)
    }

    @Test
    fun myDayScheduleListsTheRacesEvents() {
        // Uses the first ScheduleType with race "r5"; the third argument 0 is passed as given.
        val schedule = MyDayScheduleFragment.newInstance(ScheduleType.values()[0], "r5", 0)
        host(schedule)
        assertTrue(count({ schedule.view }, R.id.SCHEDULE_RECYCLER) > 0)
    }

    @Test
    fun standingsListTheDrivers() {
        val standings = StandingsFragment()
        host(standings)
        // The test waits for items without laying out here, because the whole page is laid out
        // next.
        waitUntil { (standings.view?.findViewById<RecyclerView>(R.id.standingsRecycler)?.adapter?.itemCount ?: 0) > 0 }
        // the whole page laid out on a phone's screen: the filter above leaves the list its room
        standings.requireView().apply { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        val list = standings.requireView().findViewById<RecyclerView>(R.id.standingsRecycler)
        // The leader comes from the teams of championship "c10": all their drivers are flattened
        // and the one at position 1 is taken.
        val leader = com.calvodex.data.repositories.TeamsRepositoryImpl(retrofit.create(com.calvodex.data.remote.services.TeamsService::class.java), CacheStore())
            .getTeams("c10").blockingFirst().flatMap { it.drivers }.first { it.position == 1 }
        // The row is found by its position text "1" rather than by adapter position, so the list's
        // order is not assumed.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.standingsPosition).text.toString() == "1" }
        assertEquals(listOf(leader.driverName, leader.points.toString()), listOf(row.findViewById<TextView>(R.id.standingsName).text.toString(), row.findViewById<TextView>(R.id.standingsPoints).text.toString()))
    }

    @Test
    fun partnersShowTheirRows() {
        val partners = PartnersFragment()
        host(partners)
        // Partners are added as children of a LinearLayout, not a RecyclerView, so the test counts
        // the layout's children.
        waitUntil { (partners.view?.findViewById<android.widget.LinearLayout>(R.id.partnersList)?.childCount ?: 0) > 0 }
        assertTrue(partners.requireView().findViewById<android.widget.LinearLayout>(R.id.partnersList).childCount > 0)
    }

    @Test
    fun newsTabsAndTheirContentList() {
        val news = NewsFragment()
        host(news)
        waitUntil { (news.view?.findViewById<androidx.viewpager.widget.ViewPager>(R.id.newsViewPager)?.adapter?.count ?: 0) > 0 }
        assertTrue(news.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.newsViewPager).adapter!!.count > 0)
        // The first tab's content fragment is hosted in its own activity and checked separately
        // from the pager.
        val content = NewsContentFragment.newInstance(NewsViewModel.NewsTab.values()[0])
        host(content)
        assertTrue(count({ content.view }, R.id.newsAndMediaRecycler) > 0)
    }

    @Test
    fun settingsShowTheActiveRace() {
        val settings = SettingsFragment()
        host(settings)
        // A lambda, so each poll reads the label from the current view.
        val title = { settings.view?.findViewById<android.view.View>(R.id.activeRacePicker)?.findViewById<TextView>(R.id.selectedTitle)?.text?.toString().orEmpty() }
        waitUntil { title().isNotEmpty() }
        // The active race's label must begin with "R".
        assertTrue(title().startsWith("R"))
        // each picker row shows its title and its value side by side, neither over the other
        for (picker in listOf(R.id.activeRacePicker, R.id.languagePicker)) {
            val row = settings.requireView().findViewById<View>(picker)
            val (name, value) = listOf(R.id.settingsSelectionTitle, R.id.selectedTitle).map { row.findViewById<TextView>(it) }
            // Sizes are known only after a layout that follows the text's arrival, so the test
            // waits for visibility and a positive width.
            waitUntil { name.text.isNotEmpty() && value.text.isNotEmpty() && value.isShown && value.width > 0 }
            // The name must end at or before the value's left edge and their vertical ranges must
            // overlap, which places both on one line.
            assertTrue(name.width > 0 && name.right <= value.left && name.top < value.bottom && value.top < name.bottom)
        }
    }

    @Test
    fun homeShellsRaceTabListsTheSeasonsRaces() {
        // the race tab's title needs the translations, so the tab is chosen once the shell has them
        val shell = startedHome()
        val home = shell.get()
        val nav = home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.homeBottom)
        // A lambda, so each call reads whatever fragment currently fills the container.
        val races = { home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? RaceFragment }
        // the tab is chosen again while a later start step has put another page in place
        waitUntil { if (races() == null) nav.selectedItemId = R.id.bottom_races; (races()?.view?.findViewById<androidx.viewpager.widget.ViewPager>(R.id.raceViewPager)?.adapter?.count ?: 0) > 0 }
        // The first child fragment of the race tab is the list page.
        val list = races()!!.childFragmentManager.fragments.first()
        assertTrue(count({ list.view }, R.id.racesRecycler) > 0)

        // a race opens on top of the list (the shell is single-task): its screen hides the list and takes the taps on it
        rows({ list.view }, R.id.racesRecycler)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itemRaceContainer).performClick()
        // newIntent delivers the started intent to the same home activity instead of building a
        // second one.
        shell.newIntent(shadowOf(home).nextStartedActivity)
        val race = { home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? com.calvodex.formulae.common.ui.base.fragemtwithtabs.FragmentWithTabs }
        waitUntil { (race()?.view?.findViewById<ViewPager>(R.id.viewPager)?.adapter?.count ?: 0) > 0 }
        // An opaque background keeps the list from showing through the race screen.
        assertEquals(android.graphics.PixelFormat.OPAQUE, race()!!.requireView().background?.opacity)
        // Being clickable keeps taps from reaching the list beneath.
        assertTrue(race()!!.requireView().isClickable)
        // Back (the shell's own handling, as the key reaches it) returns to the list
        @Suppress("DEPRECATION") home.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back must remove the race screen and show the races tab again.
        assertTrue(race() == null && races()?.isVisible == true)
    }

    @Test
    fun raceWelcomeTrackGuideQualificationAndResultsOpenForTheRace() {
        // Read once, because the race getter fetches again on every access.
        val race = race
        // Each fragment gets a fresh bundle that holds the same race under both keys.
        fun args() = Bundle().apply { putSerializable("raceItem", race); putSerializable("raceArgument", race) }
        val welcome = RaceWelcomeFragment(); host(welcome, args())
        val guide = TrackGuideFragment(); host(guide, args())
        val qualification = RaceQualificationFragment(); host(qualification, args())
        val results = ResultsFragment(); host(results, args())
        // the results screen shows the race session's finishers in its race results page
        assertTrue(count({ results.childFragmentManager.findFragmentById(R.id.frameResultsNew)?.view }, R.id.raceResultsList) > 0)
        // a practice session's rows (the stand-in's practice has none, so the race's rows stand in) list under their column titles
        waitUntil { results.viewModel.results.value != null }
        // Keeps the loaded rows so they can be posted again under another tab.
        val sessionRows = results.viewModel.results.value!!
        // Selects the fifth tab (index 4), then re-posts the same rows so the list redraws for
        // that tab.
        results.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.resultsFilterTabLayout).getTabAt(4)!!.select()
        results.viewModel.results.value = sessionRows
        val first = rows({ results.view }, R.id.resultsRecycler)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.resultRowName).text.toString()
        // The first row's name text must not match any driver name in the rows, so position 0 must
        // be a column title row rather than a result.
        assertTrue(first.isNotEmpty() && sessionRows.none { it.result?.driverName == first })
    }

    @Test
    fun teamDetailsShowTheTeamsName() {
        AppPreferences(context).putString("c10", "KEY_ACTIVE_CHAMPIONSHIP_ID")
        val team = com.calvodex.data.repositories.TeamsRepositoryImpl(retrofit.create(com.calvodex.data.remote.services.TeamsService::class.java), CacheStore())
            .getTeams("c10").blockingFirst().first()
        val details = TeamDetailsFragment()
        // The team is read right after commitNow with no waiting, so the name must be bound from
        // the arguments during view creation.
        host(details, Bundle().apply { putSerializable("teamItem", team) })
        assertEquals(team.teamName, details.requireView().findViewById<TextView>(R.id.teamName).text.toString())
    }

    /** Starts the home shell and waits until its start steps (navigation items, translations, first page) are done. */
    private fun startedHome(): org.robolectric.android.controller.ActivityController<HomeActivity> {
        AppPreferences(context).apply { putString("c10", "KEY_ACTIVE_CHAMPIONSHIP_ID"); putString("r5", "KEY_ACTIVE_RACE_ID") }
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        waitUntil { home.viewModel.navigationItems().value != null && home.translationsViewModel.translations().value != null &&
            home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null }
        return controller
    }

    @Test
    fun eventsMarkedInTheScheduleShowInMyDayFavourites() {
        val schedule = MyDayScheduleFragment.newInstance(ScheduleType.values()[0], "r5", 0)
        host(schedule)
        val list = rows({ schedule.view }, R.id.SCHEDULE_RECYCLER)!!
        // Takes the first laid-out row that has a favourite control and remembers its title.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.scheduleEventFavourite) != null }
        val title = row.findViewById<TextView>(R.id.scheduleEventTitle).text.toString()
        row.findViewById<View>(R.id.scheduleEventFavourite).performClick()

        val favourites = MyDayFavouritesFragment()
        // The favourites screen is hosted in a second activity for race "r5". The mark made on the
        // schedule must survive into it.
        host(favourites, Bundle().apply { putString("raceId", "r5") })
        val shown = rows({ favourites.view }, R.id.myDayScheduleRecycler)!!
        assertTrue((0 until shown.childCount).any { shown.getChildAt(it).findViewById<TextView>(R.id.scheduleEventTitle)?.text?.toString() == title })
    }

    @Test
    fun offSeasonWelcomeFromTheMenuShowsTheServersText() {
        val home = startedHome().get()
        // A lambda that yields null while the container's page has no aboutText view.
        val text = { home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view?.findViewById<TextView>(R.id.aboutText)?.text?.toString() }
        // chosen again while a later start step has put another page in place
        waitUntil { if (text() == null) home.onMenuItemSelected(HomeMenuItem.OFF_SEASON_WELCOME, false); !text().isNullOrEmpty() }
        // The exact text is whatever the served welcome content holds.
        assertEquals("The season is over.", text())
    }

    @Test
    fun whatIsRulesTabOpensARuleInTheHomeShell() {
        val shell = startedHome()
        val whatIs = WhatIsFormulaEFragment()
        // The rules screen runs in its own host activity while the home activity started above
        // keeps running.
        val activity = host(whatIs)
        // A tap on the rules title shows the child fragment tagged
        // "what_is_formula_child_fragment", whose list is read next.
        whatIs.requireView().findViewById<View>(R.id.rulesTitle).performClick()
        val rules = { whatIs.childFragmentManager.findFragmentByTag("what_is_formula_child_fragment")?.view }
        rows(rules, R.id.rulesRecycler)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // the shell is single-task: the rule's link reaches the running shell as a new intent
        val link = shadowOf(activity).nextStartedActivity
        // Reads the launch mode from the manifest to confirm singleTask, which is why the link is
        // delivered through newIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, context.packageManager.getActivityInfo(ComponentName(context, HomeActivity::class.java), 0).launchMode)
        shell.newIntent(link)
        // The web page is looked up among all the activity's fragments, not only the container's.
        val page = { shell.get().supportFragmentManager.fragments.filterIsInstance<WebContentFragment>().firstOrNull()?.view }
        waitUntil { page() != null }
        // The shadow WebView records the data last passed to loadDataWithBaseURL.
        val shown = shadowOf(page()!!.findViewById<WebView>(R.id.webContent)).lastLoadDataWithBaseURL
        assertEquals("<h2>Points</h2><br/><p>25-18-15-12-10-8-6-4-2-1, 3 for pole, 1 for fastest lap in the top ten.</p>", shown.data)
    }

    @Test
    fun aRaceInTheSeasonsListOpensItsDetailsWithTheTrackGuide() {
        val races = RacesFragment()
        val activity = host(races)
        // The list is laid out exactly at 1080×1920 so that row heights can be compared with it.
        val list = rows({ races.view }, R.id.racesRecycler)!!.apply { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        // each race is a row of its own that takes a tap anywhere on it, and a finger's tap on a row opens its race
        assertTrue(list.childCount > 1 && (0 until list.childCount).map { list.getChildAt(it) }
            .all { it.height in 1 until list.height && it.findViewById<View>(R.id.itemRaceContainer).height == it.height })
        val first = list.getChildAt(0)
        // A down and an up event with the same timestamp at the first row's centre go through the
        // list's dispatchTouchEvent. This exercises real touch handling rather than performClick.
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, first.width / 2f, first.top + first.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val details = Robolectric.buildActivity(RaceDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val race = details.intent.getSerializableExtra("ARG_RACE") as Race
        // The title is "R", the sequence, a space and the city; sequence 3 with city "Rome" reads
        // "R3 Rome".
        assertEquals("R${race.sequence} ${race.city}", details.findViewById<TextView>(R.id.raceTitle).text.toString())

        val tabs = { details.supportFragmentManager.findFragmentById(R.id.raceDetailsFragmentContainer) }
        // The tabs fragment fills its pager asynchronously, so the test waits for pages before
        // looking for the track guide.
        waitUntil { (tabs()?.view?.findViewById<ViewPager>(R.id.viewPager)?.adapter?.count ?: 0) > 0 }
        assertTrue(tabs()!!.childFragmentManager.fragments.any { it is TrackGuideFragment })
        // the toolbar's back arrow leaves the race
        details.findViewById<View>(R.id.toolbarStartImage).performClick()
        assertTrue(details.isFinishing)
    }

    @Test
    fun aPlaylistLinkListsItsVideosAndOpensThePlayer() {
        val shell = startedHome()
        // as the video list's playlist card sends it
        shell.newIntent(Intent(context, HomeActivity::class.java).setAction("OPEN_VIDEO").putExtra("TITLE", "Highlights").putExtra("PLAY_ID", "5900000000001"))
        val playlist = { shell.get().supportFragmentManager.fragments.filterIsInstance<PlaylistFragment>().firstOrNull()?.view }
        // A tap on the first video must start the fullscreen player with that row's video id.
        rows(playlist, R.id.recycler_videos)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val player = shadowOf(shell.get()).nextStartedActivity
        assertEquals(VideoPlayerFullscreenActivity::class.java.name, player.component!!.className)
        assertEquals("6300000000005", player.getStringExtra("VIDEO_ID"))
    }

    @Test
    fun aNewPushTokenQueuesItsRegistration() {
        // Clearing the delegate lets initialize() install a new WorkManager for this test without
        // clashing with an earlier one.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().build())
        Robolectric.buildService(PushMessagingService::class.java).create().get().onNewToken("token-1")

        // single() requires exactly one work item under this unique name.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("PUSH_REGISTRATION_WORK").get().single()
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, work.state)
        // The stored work spec is read on another thread through supplyAsync, and the test blocks
        // for the result.
        val input = java.util.concurrent.CompletableFuture.supplyAsync {
            (WorkManager.getInstance(context) as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input
        }.get()
        // The input must hold the new token and the "General" topic.
        assertEquals(listOf("token-1", "General"), listOf(input.getString("push_id"), input.getString("topic")))
    }

    @Test
    fun aPastRaceOpensInTheShellWithItsRaceTabs() {
        val shell = startedHome()
        val past = PastRacesFragment()
        val activity = host(past)
        // A tap on the first past race's container starts an intent, which is then delivered to
        // the running home activity.
        rows({ past.view }, R.id.racesRecycler)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itemRaceContainer).performClick()
        shell.newIntent(shadowOf(activity).nextStartedActivity)

        val tabs = { shell.get().supportFragmentManager.fragments.filterIsInstance<com.calvodex.formulae.common.ui.base.fragemtwithtabs.FragmentWithTabs>().firstOrNull() }
        waitUntil { (tabs()?.view?.findViewById<ViewPager>(R.id.viewPager)?.adapter?.count ?: 0) > 0 }
        // The race's tab pages must include the welcome page.
        assertTrue(tabs()!!.childFragmentManager.fragments.any { it is RaceWelcomeFragment })
    }

    @Test
    fun videoListShowsTheCataloguesVideosAndOpensThePlayer() {
        val videos = com.calvodex.formulae.features.news.content.VideoListFragment()
        val activity = host(videos)
        val list = rows({ videos.view }, R.id.recyclerView)!!
        assertTrue(list.isShown) // the view hidden when the playlist arrives is not the list's
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val player = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerFullscreenActivity::class.java.name, player.component!!.className)
        assertEquals("6300000000002", player.getStringExtra("VIDEO_ID"))
        // the player gets the stream the stand-in serves for the video ready to play (its thread runs on the looper clock)
        @Suppress("DEPRECATION")
        val fragment = Robolectric.buildActivity(VideoPlayerFullscreenActivity::class.java, player).setup().get().fragmentManager
            .findFragmentById(R.id.playerFrame) as com.calvodex.formulae.features.news.content.VideoPlayerFragment
        // Each poll advances the main looper clock by 20 ms so the player's thread can progress,
        // until the player reports STATE_READY.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); fragment.player?.playbackState == com.google.android.exoplayer2.Player.STATE_READY }
        // The media item's URI must be the stream address served for this video.
        assertEquals("https://static-files.racing.platform.example/video/6300000000002/video.mp4", fragment.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(com.google.android.exoplayer2.Player.STATE_READY, fragment.player!!.playbackState)
    }

    @Test
    fun aDrawerEntryOpensItsPageInTheShell() {
        val home = startedHome().get()
        val menu = home.findViewById<android.widget.LinearLayout>(R.id.subContainer)
        // The entry is found by its title text, so it depends on the translated label "Standings".
        val entry = { (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.menuItemTitle)?.text?.toString() == "Standings" } }
        // the drawer is filled by navigation items that arrive after the translations; the shell's refresh fetches them again
        if (entry() == null) home.viewModel.refresh()
        waitUntil { entry() != null }
        entry()!!.performClick()
        // The page is swapped asynchronously after the click.
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is StandingsFragment }
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is StandingsFragment)
    }

    @Test
    fun mapButtonOpensTheMapWithThePlacesAndTheirFilters() {
        val home = startedHome().get()
        home.findViewById<View>(R.id.homeMapFab).performClick()
        val map = Robolectric.buildActivity(MapActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        var stand: GoogleMap? = null
        (map.supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment).getMapAsync { stand = it }
        // Finds a marker by title; the !! throws if the map never arrived.
        val place = { title: String -> stand!!.markers.firstOrNull { it.title == title } }
        val list = rows({ map.window.decorView }, R.id.mapFiltersRecycler)!!
        waitUntil { place("Food court") != null && stand!!.polylines.isNotEmpty() }
        // The list is laid out again after the places arrived, so all its rows are children.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val shown = (0 until list.childCount).map { list.getChildAt(it) }
        // Each row is either a section header or an item, so the test reads whichever title view
        // the row has, lowercased.
        val titles = shown.map { (it.findViewById<TextView>(R.id.mapFilterSectionTitle) ?: it.findViewById(R.id.mapFilterTitle)).text.toString().lowercase() }
        // the facility's row sits under the facilities header, the zones under theirs
        assertEquals(listOf("zones", "e-village", "grandstand", "track", "facilities", "food court"), titles)
        assertTrue(stand!!.polygons.isNotEmpty())

        // the food court's filter (off by default) shows it; the zones' section switch hides the zones
        assertFalse(place("Food court")!!.isVisible)
        // The filter row is found by its index in the titles list.
        shown[titles.indexOf("food court")].findViewById<View>(R.id.mapFilterSwitch).performClick()
        assertTrue(place("Food court")!!.isVisible)
        // Turning on the food court must leave the grandstand marker visible.
        assertTrue(place("Grandstand")!!.isVisible)
        // shown[0] is the "zones" header, and its section switch hides the grandstand, which is
        // listed under that header.
        shown[0].findViewById<View>(R.id.mapFilterSectionSwitch).performClick()
        assertFalse(place("Grandstand")!!.isVisible)
    }
}
