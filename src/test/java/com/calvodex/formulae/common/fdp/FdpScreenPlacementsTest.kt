/*
 * Hosts a single CMS screen, Latest or Video hub, inside LatestHostActivity with the composition
 * locals it reads, then waits until the screen's placement starts the expected activity. Before
 * the compose rule launches the activity, the rule chain registers that activity, starts the
 * process and switches analytics on. show builds a one-destination NavHost for the route.
 * awaitTrue then pumps the main looper and Compose until the started-activity check holds or 30
 * seconds pass.
 */
package com.calvodex.formulae.common.fdp

import com.calvodex.formulae.StartedApp
import android.content.ComponentName
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalPaddingProvider
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common.base.navigation.NavigationCallbackHolder
import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.formEComposable
import com.calvodex.formulae.latest.LatestHostActivity
import com.calvodex.formulae.latest.navigation.LatestNavigationComposables
import com.calvodex.formulae.latest.navigation.LatestRoute
import com.calvodex.formulae.video_hub.navigation.NavigationComposables as VideoHubNavigationComposables
import com.calvodex.formulae.video_hub.navigation.VideoHubRoute
import com.pl.library.fdp.core.widgets.interstitial.templates.InterstitialDefaultTemplateActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With analytics on, the CMS screens' fdp placeholders show the stand-in's placements in their forms: Latest opens the popup, Video hub the interstitial. */
@RunWith(RobolectricTestRunner::class)
class FdpScreenPlacementsTest {
    /**
     * Launches LatestHostActivity; it sits inside the rule chain so that the setup in before runs
     * first.
     */
    private val compose = createAndroidComposeRule<LatestHostActivity>()
    private val app get() = ApplicationProvider.getApplicationContext<FormEApplication>()
    private val component get() = app.generatedComponent() as AppComponent

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            // The host activity is added to Robolectric's package manager before the compose rule
            // launches it, so that the launch can resolve it.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, LatestHostActivity::class.java))
            StartedApp.startProcess()
            // runBlocking waits until the setting is stored, so the screen sees analytics on from
            // its first composition.
            runBlocking { component.settingsRepositoryProvider.get().setAnalyticsOn(true) }
        }
    }).around(compose)

    /**
     * Replaces the activity content with a NavHost that starts at route.name, so graph must
     * register a destination under that name.
     */
    private fun show(route: NavigationTarget, graph: NavGraphBuilder.() -> Unit) {
        val activity = compose.activity
        compose.setContent {
            val navController = rememberNavController()
            // Supplies the locals the screen composables read: analytics built from the app
            // component's tracker, navigators over this controller and over the activity, a fresh
            // toolbar callback holder and empty padding.
            CompositionLocalProvider(
                LocalAnalytics provides Analytics(component.createAnalyticsTracker()),
                LocalFeatureNavigator provides AppNavigator(navController),
                LocalIntentNavigator provides ModalNavigator(activity),
                LocalParentActivity provides activity,
                LocalToolbarController provides NavigationCallbackHolder(),
                LocalPaddingProvider provides PaddingValues(),
            ) {
                NavHost(navController, startDestination = route.name, builder = graph)
            }
        }
    }

    /**
     * Each round checks the deadline, advances the paused main looper by 100 ms so that delayed
     * posts run, sleeps 50 ms for background threads, then lets Compose settle. The check throws
     * once 30 s of wall-clock time pass with the condition still false.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met within 30 s" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            compose.waitForIdle()
        }
    }

    @Test
    fun latestOpensThePopup() {
        show(LatestRoute.LatestMainRoute.instance) {
            formEComposable(LatestRoute.LatestMainRoute.instance, LatestNavigationComposables.latestScreenComposable)
        }
        // peekNextStartedActivity does not consume the intent, so every round sees the same first
        // started activity; the test passes only if that first one is FdpPopupActivity.
        awaitTrue { shadowOf(compose.activity).peekNextStartedActivity()?.component?.className == FdpPopupActivity::class.java.name }
    }

    @Test
    fun videoHubOpensTheInterstitial() {
        // Same check as the popup test, here for the interstitial activity that the Video hub
        // screen's placement starts.
        show(VideoHubRoute.VideoHubMainRoute) { formEComposable(VideoHubRoute.VideoHubMainRoute, VideoHubNavigationComposables.content) }
        awaitTrue {
            shadowOf(compose.activity).peekNextStartedActivity()?.component?.className ==
                InterstitialDefaultTemplateActivity::class.java.name
        }
    }
}
