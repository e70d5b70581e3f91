package com.calvodex.formulae.common.fdp

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import com.calvodex.formulae.R
import com.pl.library.fdp.FdpTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In the started app, turning push notifications on in Settings registers the device's push token at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FdpPushStartedAppTest : FdpStartedApp() {
    @Test
    fun turningPushOnRegistersThePushTokenAtTheStandIn() {
        startedApp(analyticsOn = false) {
            val toggle = app.getString(R.string.push_notify_text)
            toggleSetting(toggle)
            // The settings view model drops a tap within 300 ms of its start or of the last tap: tap again, as a user does,
            // until the switch shows on.
            val on = app.getString(R.string.cd_unselect_notification_label, toggle)
            awaitTrue {
                val click = compose.onNodeWithText(toggle).fetchSemanticsNode().config.getOrNull(SemanticsActions.OnClick)
                click?.label == on || false.also { if (click != null) compose.onNodeWithText(toggle).performSemanticsAction(SemanticsActions.OnClick) }
            }
            val device = installationId()
            awaitTrue(120) { FdpTestSupport.stubReadBack("/push-notification-tokens").contains(device) }
        }
    }
}
