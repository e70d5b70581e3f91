package com.calvodex.formulae.video_player

import com.calvodex.formulae.StartedApp
import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.drivers_radio.service.DriverRadioService
import com.calvodex.formulae.main.MainActivity
import com.calvodex.formulae.main.ModalActivity
import com.calvodex.formulae.video_player.navigation.BoxsetDetailsModalDestination
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** From the program's start (a returning user): the Video tab, a video in the player, a boxset, and a video web link. */
@RunWith(RobolectricTestRunner::class)
class VideoStartedAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<FormEApplication>()

    private var radioService: ServiceController<DriverRadioService>? = null

    @After
    fun releaseTheRadioSession() {
        radioService?.destroy() // its media session's id is registered for the whole JVM
    }

    /** The stream the stand-in's playback API names for a video without sources of its own. */
    private fun stream(mediaId: String) = "https://static-files.racing.platform.example/video/$mediaId/master.m3u8"

    /** Starts the launcher as a returning user and returns the main screen's intent that the splash starts. */
    private fun mainIntent(): Intent {
        StartedApp.startProcess()
        // The modal binds the driver-radio session service while it is visible, as the Android host connects it.
        radioService = StartedApp.bindDriverRadio()
        return StartedApp.splashAsReturningUser { until ->
            repeat(200) { if (!until()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        }
    }

    /** Opens the main screen's Video tab, runs [block] on it and returns the activity the main screen then starts. */
    private fun fromTheVideoTab(block: () -> Unit): Intent = ActivityScenario.launch<MainActivity>(mainIntent()).use { scenario ->
        compose.onNodeWithContentDescription(app.getString(R.string.cd_bottom_navigation_label, app.getString(R.string.video_hub_tab_title))).performClick()
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Live: Riverside E-Prix race", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        StartedApp.waitOutDoubleTapGuard()
        block()
        var started: Intent? = null
        compose.waitUntil(5_000) { scenario.onActivity { started = shadowOf(it).nextStartedActivity }; started != null }
        started!!
    }


    /** A horizontal row of the hub's list. */
    private val row = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)

    private fun playerOf(view: View): Player? = when (view) {
        is PlayerView -> view.player
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playerOf(view.getChildAt(it)) }
        else -> null
    }

    /** Waits until the player shown in [activity]'s window has a media item; asserts it was handed [stream] and prepared. */
    private fun assertPlays(stream: String, activity: () -> Activity) {
        var player: Player? = null
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); player = playerOf(activity().window.decorView); player?.currentMediaItem != null }
        assertEquals(stream, player!!.currentMediaItem?.localConfiguration?.uri.toString())
        assertNotEquals(Player.STATE_IDLE, player!!.playbackState)
    }

    @Test
    fun theVideoTabShowsItsWidgetsAndATappedVideoPlaysItsStream() {
        val modal = fromTheVideoTab {
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("BOXSETS"))
            compose.onNodeWithText("HIGHLIGHTS").assertExists()
            // The highlights row (playlist 9003, which also holds a Widevine DASH episode) plays its video with its playlist.
            val row = compose.onNode(row and hasAnyDescendant(hasText("Highlights: ", substring = true)))
            row.performScrollToNode(hasText("Onboard with Ann Lee", substring = true))
            compose.onNodeWithText("Onboard with Ann Lee", substring = true).performClick()
        }
        assertEquals(ModalActivity::class.java.name, modal.component?.className)
        ActivityScenario.launch<ModalActivity>(modal).use { scenario ->
            assertPlays(stream("6300000000006")) { lateinit var a: Activity; scenario.onActivity { a = it }; a }
        }
    }

    @Test
    fun aBoxsetInTheVideoTabOpensWithItsEpisodes() {
        val modal = fromTheVideoTab {
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("BOXSETS"))
            compose.onAllNodes(row).onLast().onChildren().onFirst().performClick() // the boxset rail is the last row
        }
        @Suppress("DEPRECATION")
        assertEquals(BoxsetDetailsModalDestination(BoxsetDetailsModalDestination.Data(9002)), modal.getParcelableExtra<TypedParcelable>(TypedParcelable::class.java.name))
        ActivityScenario.launch<ModalActivity>(modal).use { scenario ->
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("WATCH FIRST EPISODE")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Video hub hero").assertExists()
            compose.onNodeWithText("Live: Riverside E-Prix race").assertExists() // its first episode
            assertPlays(stream("6300000000001")) { lateinit var a: Activity; scenario.onActivity { a = it }; a }
        }
    }

    @Test
    fun aVideoWebLinkOpensThePlayerWithItsStream() {
        mainIntent()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://web.racing.platform.example/en/video/2002"))
            .setClass(app, VideoPlayerDeeplinkActivity::class.java)
        val activity = Robolectric.buildActivity(VideoPlayerDeeplinkActivity::class.java, link).setup().get()
        assertPlays(stream("6300000000002")) { activity }
    }
}
