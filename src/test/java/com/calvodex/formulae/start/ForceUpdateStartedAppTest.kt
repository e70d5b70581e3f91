/*
 * Before the class runs, this rewrites the served remote-config file so minimum_version_android is
 * one above 8031920, then POSTs to a reset endpoint; afterwards it writes back the saved text. The
 * test launches the package's launcher activity, waits for the force-update button and taps it. It
 * then expects that activity to start a VIEW intent for the store's market details page.
 */
package com.calvodex.formulae.start

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.StartedApp
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With the stand-in's remote config asking for a version above this build's (8031920), the launcher opens the force-update screen. */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateStartedAppTest {
    /**
     * createEmptyComposeRule sets no content itself; it works on the compose hierarchy that the
     * launched activity creates.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theLauncherOpensTheForceUpdateScreenWhoseButtonAsksForTheStorePage() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        StartedApp.startProcess()
        // The launched activity is kept so its shadow can later report the activities it started.
        lateinit var splash: Activity
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use {
            it.onActivity { a -> splash = a }
            val update = hasText(app.getString(R.string.force_update_button), ignoreCase = true)
            compose.waitUntil(20_000) { compose.onAllNodes(update).fetchSemanticsNodes().isNotEmpty() }
            // Waits out the double-tap guard so the tap is not ignored.
            StartedApp.waitOutDoubleTapGuard()
            compose.onNode(update).performClick()
            // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below still
            // takes it.
            compose.waitUntil(20_000) { shadowOf(splash).peekNextStartedActivity() != null }
            val store = shadowOf(splash).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=com.calvodex.formulae", store.dataString)
        }
    }

    companion object {
        // The stand-in's config file (beside the hosts file the test JVM is given); the app fetches it as it starts.
        private val config = File(System.getProperty("jdk.net.hosts.file")).resolveSibling("data/remoteconfig/config.json")
        /**
         * Read once when the companion initialises, so restoreConfig writes back the text from
         * before the replacement.
         */
        private val original = config.readText()

        private fun reload(text: String) {
            // Reading responseCode is what sends the POST and blocks until the reply comes.
            config.writeText(text)
            (URL("https://api.racing.platform.example/__stub/reset").openConnection() as HttpURLConnection)
                .apply { requestMethod = "POST" }.responseCode
        }

        /**
         * The replacement is an exact text match, including the space after the colon, and turns
         * 8031920 into 8031921.
         */
        @BeforeClass @JvmStatic
        fun raiseMinimumVersion() = reload(original.replace("\"minimum_version_android\": \"8031920\"", "\"minimum_version_android\": \"8031921\""))

        @AfterClass @JvmStatic
        fun restoreConfig() = reload(original)
    }
}
