package com.calvodex.formulae.sso

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.auth0.android.provider.WebAuthProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.drivers_radio.service.DriverRadioService
import com.calvodex.formulae.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/**
 * The account flow in the started app against the stand-in tenant and account API (stubs/server): create an account
 * from the More tab, complete the profile and follow teams, each saved as user metadata at the stand-in. The browser step of the
 * sign-in is played here (the page is requested and its redirect handed back to the sign-in SDK).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // the complete-profile form does not scroll: a phone-sized screen
class AccountStartedAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<FormEApplication>()

    private var radioService: ServiceController<DriverRadioService>? = null

    private fun settle(times: Int = 10) = repeat(times) { Thread.sleep(100); compose.waitForIdle() }

    private fun requests() = URL("https://web.racing.platform.example/__stub/requests").readText()

    private fun waitFor(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text, ignoreCase = true)).fetchSemanticsNodes().size == 1 }

    /** Taps the item showing [text] (a tap is taken once per 300 ms). */
    private fun tapItem(text: String) {
        val item = hasClickAction() and (hasText(text, ignoreCase = true) or hasAnyDescendant(hasText(text, ignoreCase = true)))
        compose.waitUntil(15_000) { compose.onAllNodes(item).fetchSemanticsNodes().isNotEmpty() }
        Thread.sleep(350)
        compose.onAllNodes(item)[0].performClick()
        settle()
    }

    /** Starts the app as a returning user, opens More and creates an account there; returns the main screen and the modal it opens. */
    private fun signUpFromMore(): Pair<ActivityScenario<MainActivity>, Intent> {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach { p ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(p.name) as Class<ContentProvider>).create(p)
        }
        // The host's browser, and the driver-radio session service that the modal connects to.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser.example"; name = "Browser" } })
        val radio = ComponentName(app, DriverRadioService::class.java)
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(radio)
        radioService = Robolectric.buildService(DriverRadioService::class.java, bind).create()
        shadowOf(app).setComponentNameAndServiceForBindService(radio, radioService!!.get().onBind(bind))
        runBlocking {
            (app.generatedComponent() as AppComponent).localUserUseCaseProvider.get().onboardingStatus.getRepository().completeOnboarding()
        }
        lateinit var splash: Activity
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use {
            it.onActivity { a -> splash = a }
            repeat(200) { if (shadowOf(splash).peekNextStartedActivity() == null) { Thread.sleep(50); compose.waitForIdle() } }
        }
        val main = ActivityScenario.launch<MainActivity>(shadowOf(splash).nextStartedActivity)
        compose.onNodeWithContentDescription(app.getString(R.string.cd_bottom_navigation_label, app.getString(R.string.more_tab_title)))
            .performClick()
        settle()
        compose.onNodeWithText(app.getString(R.string.more_btn_create_account), ignoreCase = true).performScrollTo().performClick()
        return main to playBrowser(main)!!
    }

    /** Plays the browser for the sign-in SDK's pages (sign-in, sign-out); returns the next other activity started. */
    private fun playBrowser(main: ActivityScenario<MainActivity>): Intent? {
        var other: Intent? = null
        repeat(200) {
            if (other == null) {
                compose.waitForIdle(); Thread.sleep(50)
                main.onActivity { a ->
                    val next = shadowOf(a).nextStartedActivity
                    val page = next?.getParcelableExtra<Uri>("com.auth0.android.EXTRA_AUTHORIZE_URI")
                    if (page != null) {
                        val connection = URL(page.toString()).openConnection() as HttpURLConnection
                        connection.instanceFollowRedirects = false
                        WebAuthProvider.resume(Intent().setData(Uri.parse(connection.getHeaderField("Location"))))
                    } else other = next
                }
            }
        }
        return other
    }

    @After
    fun stopRadioService() {
        radioService?.destroy()
    }

    @Test
    fun createAccountFromMoreStepsThroughTheFlowSavingMetadata() {
        val (main, modal) = signUpFromMore()
        ActivityScenario.launch<Activity>(modal).use {
            settle()
            // Complete profile.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Ann")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("Lee")
            Thread.sleep(350)
            compose.onNodeWithText(app.getString(R.string.day_placeholder)).performClick()
            settle()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 2, 5) }
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            settle()
            compose.onNodeWithText(app.getString(R.string.your_location)).performClick()
            settle()
            compose.onNodeWithText("France").performScrollTo().performClick()
            compose.onAllNodes(isToggleable())[1].performClick() // terms and conditions
            settle()
            tapItem(app.getString(R.string.create_account))
            // Follow teams.
            waitFor(app.getString(R.string.step_2_of_5))
            tapItem("AURORA RACING")
            tapItem("BLUE COMET")
            tapItem(app.getString(R.string.save_text))
            waitFor(app.getString(R.string.step_3_of_5))
        }
        val log = requests()
        assertTrue(log, log.contains("\\\"first_name\\\":\\\"Ann\\\""))
        assertTrue(log, log.contains("/sso/metadata-update"))
        assertTrue(log, log.contains("\\\"following_team_id\\\":[\\\"t1\\\",\\\"t2\\\"]"))

        main.close()
    }
}
