/*
 * Launches the app as a returning user, opens the More tab and taps its rows in list order,
 * checking where each tap lands. When a row expects a String, it is compared with the nav
 * controller's current route. That route is then popped so the hub is back on screen for the next
 * row. When a row expects a class, it is compared with the intent the tap started, read from the
 * activity's shadow. Before each tap the test waits out StartedApp's double-tap guard.
 */
package com.calvodex.formulae.main

import com.calvodex.formulae.StartedApp
import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination
import com.calvodex.formulae.webview.WebViewFallBackActivity
import com.calvodex.formulae.webview.navigation.WebViewDestination
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In the started app (a returning user), each row of the More tab opens its screen: a route of the More graph or a modal. */
@RunWith(RobolectricTestRunner::class)
class MoreRowsStartedTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun eachMoreRowOpensItsScreen() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        StartedApp.startProcess()
        // splashAsReturningUser is given a waiting function. The function polls the `until`
        // condition up to 200 times, 50 ms apart, idling compose between checks, so it waits about
        // 10 s at most. What splashAsReturningUser returns is then launched as MainActivity.
        val main = StartedApp.splashAsReturningUser { until -> repeat(200) { if (!until()) { Thread.sleep(50); compose.waitForIdle() } } }
        ActivityScenario.launch<MainActivity>(main).use { scenario ->
            compose.onNodeWithContentDescription(app.getString(R.string.cd_bottom_navigation_label, app.getString(R.string.more_tab_title)))
                .performClick()
            // Ten 100 ms pauses, each followed by an idle, give the More screen time to settle
            // before its rows are looked up.
            repeat(10) { Thread.sleep(100); compose.waitForIdle() }
            // Row title -> the More graph route it opens, or the class of the modal destination it starts.
            val rows = listOf(
                R.string.more_btn_settings to "preferences_notifications", R.string.more_btn_predictors to "more_predictor",
                R.string.partners_title_text to "more_partners",
                R.string.more_btn_leaderboards to SsoWelcomeModalDestination::class.java, // signed out: sign in first
                R.string.ways_to_watch to WebViewDestination.WaysToWatchDestination::class.java,
                R.string.open_sso_welcome to SsoWelcomeModalDestination::class.java,
                R.string.more_btn_tickets to WebViewDestination.MainDestination::class.java,
                R.string.more_btn_store to WebViewDestination.MainDestination::class.java,
                R.string.more_btn_about to WebViewFallBackActivity::class.java,
            )
            for ((title, opens) in rows) {
                StartedApp.waitOutDoubleTapGuard()
                // performScrollTo brings a row lower in the list into view before it is clicked.
                compose.onNodeWithText(app.getString(title)).performScrollTo().performClick()
                // The pause and idle let the navigation or activity start finish before the route
                // and the started intent are read.
                Thread.sleep(400)
                compose.waitForIdle()
                var route: String? = null
                var started: Intent? = null
                // Robolectric's nextStartedActivity removes the intent from the shadow's queue, so
                // each row reads only what its own tap started.
                scenario.onActivity { a -> route = a.navController.currentDestination?.route; started = shadowOf(a).nextStartedActivity }
                when (opens) {
                    is String -> {
                        // A route can carry arguments after '?', so only the part before it is
                        // compared. The row title is the failure message.
                        assertEquals(app.getString(title), opens, route?.substringBefore('?'))
                        // Popping returns to the More hub so the next row can be found.
                        scenario.onActivity { a -> a.navController.popBackStack() }
                        compose.waitForIdle()
                    }
                    // About is the only row expected to start WebViewFallBackActivity directly
                    // instead of the modal host.
                    WebViewFallBackActivity::class.java -> assertEquals(WebViewFallBackActivity::class.java.name, started?.component?.className)
                    else -> {
                        // Every other class-typed row must start ModalActivity.
                        assertEquals(ModalActivity::class.java.name, started?.component?.className)
                        @Suppress("DEPRECATION")
                        val destination = started!!.getParcelableExtra<TypedParcelable>(TypedParcelable::class.java.name)
                        // Only the destination's type is checked, so Tickets and Store both pass
                        // as long as each carries a MainDestination.
                        assertTrue("${app.getString(title)}: $destination", (opens as Class<*>).isInstance(destination))
                    }
                }
            }
        }
    }
}
