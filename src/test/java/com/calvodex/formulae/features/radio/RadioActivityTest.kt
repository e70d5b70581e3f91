package com.calvodex.formulae.features.radio

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.domain.repositories.LanguagesRepository
import com.calvodex.domain.repositories.TranslationsRepository
import com.calvodex.domain.usecases.FetchTranslationsUseCase
import com.calvodex.domain.usecases.StoredLanguageUseCase
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.radio.RADIO_ACTION_NEW_FEED
import com.calvodex.formulae.common.radio.RadioPlayer
import com.calvodex.formulae.common.radio.RadioService
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.features.home.HomeMenuItem
import com.calvodex.formulae.features.radio.intro.RadioIntroFragment
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack

@RunWith(RobolectricTestRunner::class)
class RadioActivityTest {

    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the radio screen for the stored championship and race and waits for its fetch. */
    private fun openRadio(championshipId: String): RadioActivity {
        AppPreferences(context).apply {
            putString(championshipId, "KEY_ACTIVE_CHAMPIONSHIP_ID")
            putString("r5", "KEY_ACTIVE_RACE_ID")
        }
        val activity = Robolectric.buildActivity(RadioActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        while (activity.viewModel.fetchState.value == DataState.FETCHING_IN_PROGRESS && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(50)
        }
        idle()
        return activity
    }

    /** The looper clock runs on: the radio page looks for its intro 100 ms after it resumes, the players step on it. */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
    }

    @Test
    fun firstVisitShowsTheIntroThenTellsThatRadioIsOffOnANonRaceDay() {
        // The active championship and race as the older splash stores them (race r5 is not today).
        val activity = openRadio("c10")
        assertEquals(DataState.FETCHED, activity.viewModel.fetchState.value)

        val intro = activity.supportFragmentManager.findFragmentByTag("radio_intro") as RadioIntroFragment
        assertEquals(false, intro.disabledState)
        intro.requireView().findViewById<View>(R.id.radioIntroAction).performClick()
        idle()

        val inactive = activity.supportFragmentManager.findFragmentByTag("radio_inactive") as RadioIntroFragment
        assertEquals(true, inactive.disabledState)
    }

    @Test
    fun theShellsRadioShowsItsIntroWhileItsTranslationsAreStillOnTheirWay() {
        AppPreferences(context).apply { putString("c10", "KEY_ACTIVE_CHAMPIONSHIP_ID"); putString("r5", "KEY_ACTIVE_RACE_ID") }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil { home.translationsViewModel.translations().value != null && home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null }
        // no translations fetched yet in this run, and the radio page's own fetch is still waiting for its answer
        val fetched = home.translationsViewModel.translations().value
        home.translationsViewModel.updateTranslations(null)
        val waiting = object : TranslationsRepository, LanguagesRepository {
            override fun getTranslations(language: String) = Single.never<Map<String, String>>()
            override fun getTranslationsFromCache(language: String) = getTranslations(language)
            override fun getAvailableLanguages() = Single.never<List<com.calvodex.domain.models.Language>>()
            override fun getAvailableLanguagesEmitCachedFirst() = Flowable.never<List<com.calvodex.domain.models.Language>>()
        }
        home.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is RadioFragment) f.translation = TranslationsViewModel(FetchTranslationsUseCase(waiting, waiting,
                    StoredLanguageUseCase(AppPreferences(context)), Schedulers.trampoline(), Schedulers.trampoline()))
            }
        }, false)
        try {
            val radio = { home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? RadioFragment }
            val intro = { home.supportFragmentManager.findFragmentByTag("radio_intro") as? RadioIntroFragment }
            waitUntil { if (radio() == null) home.onMenuItemSelected(HomeMenuItem.RADIO, false); intro() != null }
            assertEquals(false, intro()!!.disabledState)
        } finally {
            home.translationsViewModel.updateTranslations(fetched)
        }
    }

    @Test
    fun theShellsRadioListsTheDriversAndATappedDriversFeedIsFetchedAndPlayed() {
        AppPreferences(context).apply { putString("c10", "KEY_ACTIVE_CHAMPIONSHIP_ID"); putString("r5", "KEY_ACTIVE_RACE_ID") }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil { home.translationsViewModel.translations().value != null && home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null }
        val radio = { home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? RadioFragment }
        val intro = { home.supportFragmentManager.findFragmentByTag("radio_intro")?.view }
        // the bottom bar's radio, as the shell opens it when its navigation offers radio (chosen again while a start step puts its page in place)
        waitUntil { if (radio() == null) home.onMenuItemSelected(HomeMenuItem.RADIO, false); radio()?.viewModel?.fetchState?.value == DataState.FETCHED && intro() != null }
        assertEquals(View.GONE, radio()!!.requireView().findViewById<View>(R.id.radioLoadingIndicator).visibility)
        // the stand-in's active race (r5) is tomorrow: the fetch's answer on its race day
        radio()!!.viewModel.radioActive.value = true
        intro()!!.findViewById<View>(R.id.radioIntroAction).performClick()

        val drivers = radio()!!.viewModel.radios.value!!
        val list = { home.supportFragmentManager.findFragmentByTag("radio_list")?.view?.findViewById<RecyclerView>(R.id.radioList) }
        waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        val recycler = list()!!.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertEquals(drivers.size, recycler.adapter!!.itemCount)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(drivers[0], RadioPlayer.getInstance()!!.currentDriver)
        val feed = generateSequence { shadowOf(home).nextStartedService }.first { it.action == RADIO_ACTION_NEW_FEED }

        // the service plays the feed as HLS: the stand-in's playlist and its segment are fetched and their audio reaches the output
        val written = AtomicInteger()
        val output = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> written.addAndGet(data.size) }
        ShadowAudioTrack.addAudioDataListener(output)
        Robolectric.buildService(RadioService::class.java, feed).create().startCommand(0, 1)
        waitUntil { written.get() > 0 }
        ShadowAudioTrack.removeAudioDataListener(output)
        assertTrue(written.get() > 0)

        // while it plays the bar is a bar under the list, and the list's rows (each a photo and a name) leave a second driver to tap
        val bar = home.findViewById<View>(R.id.radioView)
        waitUntil { bar.isShown && bar.height > 0 }
        assertEquals(home.resources.getDimensionPixelSize(R.dimen.radio_player_height), bar.height)
        assertTrue(bar.y >= home.findViewById<View>(R.id.fragmentContainer).bottom)
        val row = list()!!.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(listOf(R.id.radioDriverImage, R.id.radioDriverName).all { row.findViewById<View>(it).height > 0 } && row.bottom <= list()!!.height)
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        fun touch(action: Int) = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at[0] + row.width / 2f, at[1] + row.height / 2f, 0)
        home.window.decorView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))
        home.window.decorView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
        idle()
        assertEquals(drivers[1], RadioPlayer.getInstance()!!.currentDriver)

        // the bar's button stops the radio, and a second tap plays it again
        while (shadowOf(home).nextStartedService != null) Unit
        val action = bar.findViewById<View>(R.id.radioPlayerActionIv)
        action.performClick(); action.performClick()
        val asked = generateSequence { shadowOf(home).nextStartedService }.map { it.action }.toList()
        assertEquals(listOf(RadioService.pauseIntent(home).action, RadioService.playIntent(home).action), asked)

        // the page paused and resumed again (as on coming back from the background) keeps its list: the intro is not put back over it
        val shown = home.supportFragmentManager.findFragmentByTag("radio_list")
        home.supportFragmentManager.beginTransaction().setMaxLifecycle(radio()!!, Lifecycle.State.STARTED).commitNow()
        home.supportFragmentManager.beginTransaction().setMaxLifecycle(radio()!!, Lifecycle.State.RESUMED).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertSame(shown, home.supportFragmentManager.findFragmentByTag("radio_list"))
    }
}
