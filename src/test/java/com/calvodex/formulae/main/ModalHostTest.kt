package com.calvodex.formulae.main

import android.content.ComponentName
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.ComposeHostRule
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.drivers_radio.service.DriverRadioService
import com.calvodex.formulae.webview.navigation.DetailModalData
import com.calvodex.formulae.webview.navigation.WebViewDestination
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The modal host opens the screen of the destination it is started with (a web page whose toolbar shows its title). */
@RunWith(RobolectricTestRunner::class)
class ModalHostTest {
    @get:Rule(order = 0)
    val host = ComposeHostRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun aWebPageDestinationOpensWithItsTitle() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        // The modal connects to the driver-radio session service while it is visible.
        val radio = ComponentName(app, DriverRadioService::class.java)
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(radio)
        val service = Robolectric.buildService(DriverRadioService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(radio, service.onBind(bind))

        // Screens open modals from their own activity (LocalContext).
        val opener = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ModalNavigator(opener).startModal(
            WebViewDestination.MainDestination(
                DetailModalData("Partner page", "https://web.racing.platform.example/en/partners/abb?webview=true", false, showTitle = true)
            )
        )
        ActivityScenario.launch<ModalActivity>(shadowOf(opener).nextStartedActivity).use {
            // The toolbar shows the title in capitals.
            compose.onNodeWithText("PARTNER PAGE").assertExists()
        }
    }
}
