/*
 * End-to-end Robolectric tests that run MainActivity in a started process. One goes through the
 * returning-user splash, scrolls the home feed to the live race card, and checks that its click
 * starts ModalActivity with a LiveHubModalDestination. The other opens a driver_radio deep link,
 * launches the modal it starts, and plays and stops a driver through the bound
 * DriverRadioService's session player. awaitTrue is the shared wait: it advances the main looper
 * in 100 ms steps and lets compose settle between checks. The radio controller is kept in a field,
 * so the @After hook destroys the service even when a test fails.
 */
package com.calvodex.formulae.live_hub

import com.calvodex.formulae.StartedApp
import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.drivers_radio.navigation.DriversRadioModalDestination
import com.calvodex.formulae.drivers_radio.service.DriverRadioService
import com.calvodex.formulae.live_hub.navigation.LiveHubModalDestination
import com.calvodex.formulae.main.MainActivity
import com.calvodex.formulae.main.ModalActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** In the started app (a returning user), the home feed opens the live hub and the driver radio plays a driver through the session service. */
@RunWith(RobolectricTestRunner::class)
class LiveStartedAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<FormEApplication>()
    private var radio: ServiceController<DriverRadioService>? = null

    @After
    fun stopRadio() { radio?.destroy() }

    private fun awaitTrue(condition: () -> Boolean) {
        // The deadline uses the wall clock, because idleFor below only moves Robolectric's looper
        // clock.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met within 60 s" }
            // idleFor advances the looper clock by 100 ms, so delayed posts such as polling and
            // timers get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
        }
    }

    @Test
    fun theHomeFeedsRaceCardOpensTheLiveHub() {
        StartedApp.startProcess()
        // The splash helper gets awaitTrue as its wait, and MainActivity is launched from the
        // intent it returns; use closes the scenario at the end.
        ActivityScenario.launch<MainActivity>(StartedApp.splashAsReturningUser(::awaitTrue)).use { scenario ->
            // The stand-in's race weekend is on: the live race card offers the race centre (or the running session).
            val button = hasClickAction() and (hasText("Race centre", ignoreCase = true) or hasText("Live now", ignoreCase = true))
            // performScrollToNode fails if there is no scrollable node, so the test first waits
            // for the feed to exist.
            awaitTrue { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
            // Retries until the card's button has composed somewhere in the list and has been
            // scrolled into view.
            awaitTrue { runCatching { compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(button) }.isSuccess }
            // Between sessions the card's caption reads as words (its string is defined once, with no placeholder).
            assertTrue(compose.onAllNodes(hasText("Next session starts in", ignoreCase = true)).fetchSemanticsNodes().isNotEmpty())
            // More than one node may match, so the first one is clicked.
            compose.onAllNodes(button).onFirst().performClick()
            lateinit var main: MainActivity
            // onActivity hands over the activity on the main thread; main is lateinit because only
            // this lambda assigns it.
            scenario.onActivity { main = it }
            // The click can start the modal asynchronously, so the test waits until the shadow has
            // recorded a started activity.
            awaitTrue { shadowOf(main).peekNextStartedActivity() != null }
            // nextStartedActivity removes the recorded intent it returns.
            val modal = shadowOf(main).nextStartedActivity
            assertEquals(ModalActivity::class.java.name, modal.component?.className)
            // The destination travels as a parcelable extra keyed by TypedParcelable's class name,
            // read through the deprecated untyped getter.
            @Suppress("DEPRECATION")
            assertTrue(modal.getParcelableExtra<TypedParcelable>(TypedParcelable::class.java.name) is LiveHubModalDestination)
        }
    }

    @Test
    fun theDriverRadioPlaysAndStopsADriverInTheSessionService() {
        StartedApp.startProcess()
        // Bound before any activity, so the service already exists when the modal starts; kept in
        // the field for @After.
        radio = StartedApp.bindDriverRadio()
        // setClass targets MainActivity directly, so Robolectric need not resolve the "fe" scheme
        // from intent filters.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("fe://driver_radio")).setClass(app, MainActivity::class.java)
        // setup() runs create through resume, and handling the link there makes MainActivity start
        // the modal recorded below.
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val modal = shadowOf(main).nextStartedActivity
        @Suppress("DEPRECATION")
        assertTrue(modal.getParcelableExtra<TypedParcelable>(TypedParcelable::class.java.name) is DriversRadioModalDestination)
        ActivityScenario.launch<ModalActivity>(modal).use {
            // The session service's player; the test reads playback state from it directly.
            val player = radio!!.get().mediaSession.player
            val driver = hasClickAction() and hasText("LEE")
            awaitTrue { compose.onAllNodes(driver).fetchSemanticsNodes().isNotEmpty() }
            StartedApp.waitOutDoubleTapGuard()
            compose.onAllNodes(driver).onFirst().performClick()
            // playWhenReady together with a state other than idle means playback was asked for and
            // the media is loading or playing.
            awaitTrue { player.playWhenReady && player.playbackState != Player.STATE_IDLE }
            // The clicked driver's radio URL must be the current media item's URI.
            assertEquals("https://static-files.racing.platform.example/radio/d1.wav", player.currentMediaItem?.localConfiguration?.uri.toString())
            // Tapping the playing driver again stops the radio; a tap before the screen shows the driver as selected
            // plays it again, so the tap is repeated every 5 s until the radio stops.
            var nextTap = 0L
            awaitTrue {
                if (System.currentTimeMillis() > nextTap) {
                    compose.onAllNodes(driver).onFirst().performClick()
                    // nextTap starts at 0, so the first pass taps at once.
                    nextTap = System.currentTimeMillis() + 5_000
                }
                player.playbackState == Player.STATE_IDLE
            }
        }
    }
}
