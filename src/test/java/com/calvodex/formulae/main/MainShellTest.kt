package com.calvodex.formulae.main

import com.calvodex.formulae.StartedApp
import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher (splash, then onboarding on a first start) opens the main screen, whose bottom bar opens each tab. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theLauncherOpensTheMainScreenAndEachTabOpensItsGraph() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        StartedApp.startProcess()
        lateinit var splash: Activity
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use {
            it.onActivity { a -> splash = a }
            // A first start shows the onboarding; skipping it opens the main screen.
            val skip = hasContentDescription(app.getString(R.string.launch_skip))
            compose.waitUntil(20_000) { compose.onAllNodes(skip).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(skip).performClick()
            // Skipping saves the onboarding as done (on the io dispatcher), then opens the main screen.
            repeat(200) { if (shadowOf(splash).peekNextStartedActivity() == null) { Thread.sleep(50); compose.waitForIdle() } }
        }
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        ActivityScenario.launch<MainActivity>(main).use { scenario ->
            // The start tab is the latest graph; then each tab of the bar, in its order.
            val tabs = listOf(R.string.latest_tab_title to "latest", R.string.video_hub_tab_title to "video_hub",
                R.string.races_tab_title to "races", R.string.standings_tab_title to "standings",
                R.string.more_tab_title to "more_root")
            for ((title, graph) in tabs) {
                compose.onNodeWithContentDescription(app.getString(R.string.cd_bottom_navigation_label, app.getString(title)))
                    .performClick()
                compose.waitForIdle()
                scenario.onActivity { a ->
                    val destination = a.navController.currentDestination!!
                    assertTrue("$graph: ${destination.route}", destination.hierarchy.any { it.route == graph })
                }
            }
        }
    }
}
