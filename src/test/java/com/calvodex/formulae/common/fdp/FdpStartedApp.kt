package com.calvodex.formulae.common.fdp

import com.calvodex.formulae.StartedApp
import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.main.MainActivity
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.installation.data.InstallationDataModule
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Starts the app as a returning user does (process, launcher, main screen) for the started-app fan-data tests. */
abstract class FdpStartedApp {
    @get:Rule
    val compose = createEmptyComposeRule()
    protected val app get() = ApplicationProvider.getApplicationContext<FormEApplication>()
    protected val component get() = app.generatedComponent() as AppComponent

    protected fun awaitTrue(seconds: Long = 30, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met within $seconds s" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
            compose.waitForIdle()
        }
    }

    /** Starts the process and the launcher as a returning user, then [block] on the main screen it opens. */
    protected fun startedApp(analyticsOn: Boolean, block: (ActivityScenario<MainActivity>) -> Unit) {
        StartedApp.startProcess()
        // Android names the app's process after its package (Robolectric leaves it unset; WorkManager runs work only in that process).
        app.applicationInfo.processName = app.packageName
        // The device's connection is up and validated (what WorkManager's network constraint waits for).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        runBlocking {
            component.localUserUseCaseProvider.get().onboardingStatus.getRepository().completeOnboarding()
            component.settingsRepositoryProvider.get().setAnalyticsOn(analyticsOn)
        }
        lateinit var splash: Activity
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { s ->
            s.onActivity { splash = it }
            awaitTrue { shadowOf(splash).peekNextStartedActivity() != null }
        }
        ActivityScenario.launch<MainActivity>(shadowOf(splash).nextStartedActivity).use(block)
    }

    /** Opens More, then its Settings row, and taps the settings toggle titled [toggle]. */
    protected fun toggleSetting(toggle: String) {
        val more = app.getString(R.string.cd_bottom_navigation_label, app.getString(R.string.more_tab_title))
        awaitTrue { compose.onAllNodesWithContentDescription(more).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(more).performClick()
        awaitTrue(60) {
            compose.onAllNodesWithText(toggle).fetchSemanticsNodes().isNotEmpty() ||
                compose.onAllNodesWithText("Settings").fetchSemanticsNodes().isNotEmpty().also { if (it) compose.onNodeWithText("Settings").performClick() } && false
        }
        // The row's switch is a sliver: the row offers the toggle as its click action.
        compose.onNodeWithText(toggle).performSemanticsAction(SemanticsActions.OnClick)
    }

    protected fun installationId() = runBlocking {
        InstallationDataModule.provideInstallationRepo(app, ConfigModule.provideConfigStore(app).read()!!).getInstallationId()
    }

}
