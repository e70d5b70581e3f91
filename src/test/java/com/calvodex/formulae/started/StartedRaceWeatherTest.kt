package com.calvodex.formulae.started

import com.calvodex.formulae.StartedApp
import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The weather job of the started app (returning user, server stand-in up). This version shows weather in the
 * feed's live-race widget (the race detail has no weather place): the stand-in's race weekend (Riverside, BR) is
 * on from two hours before its first session, so the widget fetches and shows that city's weather.
 */
@RunWith(RobolectricTestRunner::class)
class StartedRaceWeatherTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<FormEApplication>()

    private fun awaitTrue(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met within 60 s" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
        }
    }

    @Test
    fun theFeedsLiveRaceWidgetShowsTheRaceCitysWeather() {
        StartedApp.startProcess()
        ActivityScenario.launch<MainActivity>(StartedApp.splashAsReturningUser(::awaitTrue)).use {
            awaitTrue { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
            // The stand-in's current weather for "Riverside,BR": light rain, 24 °C, humidity 64 %, 0.8 mm rain in 1 h.
            awaitTrue { runCatching { compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("LIGHT RAIN")) }.isSuccess }
            for (value in listOf("LIVE CONDITIONS", "24\u00bac", "64%", "0.8 mm/h")) {
                awaitTrue { compose.onAllNodes(hasText(value)).fetchSemanticsNodes().isNotEmpty() }
            }
        }
    }
}
