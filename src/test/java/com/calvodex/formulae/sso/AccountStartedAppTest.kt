package com.calvodex.formulae.sso

import com.calvodex.formulae.StartedApp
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
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.filter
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import com.calvodex.formulae.sso_data.repository.AuthRepositoryImpl
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToNodeAction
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
 * from the More tab and step through the flow to the welcome step, each step saved as user metadata at the stand-in;
 * sign out from More; delete the account from More's My account; create an account from the first start's onboarding.
 * The browser steps (sign-in and sign-out pages) are played here: the page is requested from the stand-in and its
 * redirect handed back to the sign-in SDK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // the complete-profile form does not scroll: a phone-sized screen
class AccountStartedAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<FormEApplication>()
    private val component get() = app.generatedComponent() as AppComponent
    private val auth get() = component.ssoRepositoryProvider.get() as AuthRepositoryImpl

    private var radioService: ServiceController<DriverRadioService>? = null

    private fun settle(times: Int = 10) = repeat(times) { Thread.sleep(100); compose.waitForIdle() }

    /** Idles the app until [condition] holds (a slow machine may take long: up to 60 s). */
    private fun idle(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met within 60 s" }
            compose.waitForIdle(); Thread.sleep(50)
        }
    }

    private fun waitFor(text: String) =
        idle { compose.onAllNodes(hasText(text, ignoreCase = true)).fetchSemanticsNodes().size == 1 }

    /** Taps the item showing [text] (a tap is taken once per 300 ms). */
    private fun tapItem(text: String, scroll: Boolean = false) {
        val shows = hasText(text, ignoreCase = true) or hasContentDescription(text, ignoreCase = true)
        val item = hasClickAction() and (shows or hasAnyDescendant(shows))
        idle { compose.onAllNodes(item).fetchSemanticsNodes().isNotEmpty() }
        StartedApp.waitOutDoubleTapGuard()
        compose.onAllNodes(item)[0].apply { if (scroll) performScrollTo() }.performClick()
        settle()
    }

    /** Taps the star beside the row showing [text] (the favourite pickers' rows: the star is the row's button). */
    private fun tapStar(text: String) {
        waitFor(text)
        StartedApp.waitOutDoubleTapGuard()
        compose.onNodeWithText(text, ignoreCase = true, useUnmergedTree = true).onSiblings().filter(hasClickAction())[0].performClick()
        settle()
    }

    /** The stand-in's record of a user, read with the user's access token (null once the user is gone). */
    private fun standInUser(id: String, token: String): String? {
        val c = URL("https://signin.racing.platform.example/api/v2/users/" + Uri.encode(id)).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        return if (c.responseCode == 200) c.inputStream.reader().readText() else null
    }

    /** The host's browser, the content providers and the driver-radio session service, then the launcher activity. */
    private fun launch(): ActivityScenario<Activity> {
        StartedApp.startProcess()
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser.example"; name = "Browser" } })
        radioService = StartedApp.bindDriverRadio()
        return ActivityScenario.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Starts the app as a returning user, opens More and creates an account there; returns the main screen and the modal it opens. */
    private fun signUpFromMore(): Pair<ActivityScenario<MainActivity>, Intent> {
        runBlocking { component.localUserUseCaseProvider.get().onboardingStatus.getRepository().completeOnboarding() }
        lateinit var splash: Activity
        launch().use {
            it.onActivity { a -> splash = a }
            idle { shadowOf(splash).peekNextStartedActivity() != null }
        }
        val main = ActivityScenario.launch<MainActivity>(shadowOf(splash).nextStartedActivity)
        tapItem(app.getString(R.string.cd_bottom_navigation_label, app.getString(R.string.more_tab_title)))
        tapItem(app.getString(R.string.more_btn_create_account), scroll = true)
        return main to playBrowser(main)!!
    }

    /**
     * Plays the browser for the sign-in SDK's pages (sign-in, sign-out) that [scenario]'s activity opens, recording each page
     * in [pages]; returns the next other activity started, or null when [untilPage] and a page was played.
     */
    private fun playBrowser(scenario: ActivityScenario<out Activity>, untilPage: Boolean = false): Intent? {
        var other: Intent? = null
        val deadline = System.currentTimeMillis() + 60_000
        val played = pages.size
        while (other == null && !(untilPage && pages.size > played) && System.currentTimeMillis() < deadline) {
            compose.waitForIdle(); Thread.sleep(50)
            scenario.onActivity { a ->
                val next = shadowOf(a).nextStartedActivity
                val page = next?.getParcelableExtra<Uri>("com.auth0.android.EXTRA_AUTHORIZE_URI")
                if (page != null) {
                    pages += page
                    val connection = URL(page.toString()).openConnection() as HttpURLConnection
                    connection.instanceFollowRedirects = false
                    WebAuthProvider.resume(Intent().setData(Uri.parse(connection.getHeaderField("Location"))))
                } else other = next
            }
        }
        return other
    }

    private val pages = mutableListOf<Uri>()

    @After
    fun stopRadioService() {
        radioService?.destroy()
    }

    @Test
    fun createAccountFromMoreStepsThroughTheFlowSavingMetadata() {
        val (main, modal) = signUpFromMore()
        ActivityScenario.launch<Activity>(modal).use {
            // Complete profile.
            idle { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size >= 2 }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Ann")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("Lee")
            StartedApp.waitOutDoubleTapGuard()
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
            // Favourite team: the followed teams are offered.
            waitFor(app.getString(R.string.step_3_of_5))
            tapStar("AURORA RACING")
            tapItem(app.getString(R.string.save_text))
            // Follow drivers, then the favourite driver among them, then the welcome step.
            waitFor(app.getString(R.string.step_4_of_5))
            tapItem("LEE")
            tapItem(app.getString(R.string.save_text))
            waitFor(app.getString(R.string.step_5_of_5))
            tapStar("LEE")
            tapItem(app.getString(R.string.save_text))
            waitFor(app.getString(R.string.welcome_header_subtitle))
        }
        // The user's record at the stand-in: the profile, the account API's app metadata, the follows and favourites.
        val user = auth.authResult!!.let { standInUser(it.user.getId()!!, it.accessToken) }!!
        listOf("\"first_name\":\"Ann\"", "\"profile_complete\":true", "\"following_team_id\":[\"t1\",\"t2\"]",
            "\"favourite_team_id\":[\"t1\"]", "\"following_driver_id\":[\"d1\"]", "\"favourite_driver_id\":[\"d1\"]")
            .forEach { assertTrue(user, user.contains(it)) }
        main.close()
    }

    @Test
    fun signOutFromMoreEndsSignedOut() {
        val (main, _) = signUpFromMore()
        assertTrue(auth.isLoggedIn())
        tapItem(app.getString(R.string.my_account_btn_sign_out), scroll = true)
        playBrowser(main, untilPage = true)
        // The stand-in's logout page was played; the app is signed out and More offers the sign-in again.
        assertEquals("/v2/logout", pages.last().path)
        idle { !auth.isLoggedIn() }
        waitFor(app.getString(R.string.more_btn_create_account))
        main.close()
    }

    @Test
    fun deleteAccountFromMyAccountDeletesItAndSignsOut() {
        val (main, _) = signUpFromMore()
        val (id, token) = auth.authResult!!.let { it.user.getId()!! to it.accessToken }
        assertNotNull(standInUser(id, token))
        tapItem(app.getString(R.string.more_btn_my_account))
        // The button is far down the account list (the lazy list among the scrollable containers).
        val delete = hasContentDescription(app.getString(R.string.more_btn_delete_account))
        idle {
            compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.any {
                runCatching { compose.onAllNodes(hasScrollToNodeAction())[it].performScrollToNode(delete) }.isSuccess
            }
        }
        tapItem(app.getString(R.string.more_btn_delete_account))
        tapItem(app.getString(R.string.delete_account_plus_confirmation_btn))
        playBrowser(main, untilPage = true)
        // The account API deleted the user at the stand-in, the sign-out page was played, the app is signed out.
        idle { !auth.isLoggedIn() }
        assertNull(standInUser(id, token))
        assertEquals("/v2/logout", pages.last().path)
        waitFor(app.getString(R.string.delete_account_confirmation_title))
        main.close()
    }

    @Test
    fun createAccountFromTheOnboardingSignsInAndOpensTheFlow() {
        launch().use { splash ->
            // A first start shows the onboarding, whose create-account button signs up at the stand-in tenant.
            tapItem(app.getString(R.string.launch_create_account))
            val modal = playBrowser(splash)!!
            assertTrue(auth.isLoggedIn())
            assertEquals("signup", pages.single().getQueryParameter("screen_hint"))
            // The new user is taken to the account flow, at its complete-profile step.
            ActivityScenario.launch<Activity>(modal).use {
                waitFor(app.getString(R.string.day_placeholder))
            }
        }
    }
}
