package com.calvodex.formulae.common.fdp

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.calvodex.formulae.R
import com.pl.library.fdp.FdpTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In the started app, sharing usage data sends the consent record, then the tracked events, to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FdpRecordsStartedAppTest : FdpStartedApp() {
    @Test
    fun sharingUsageDataSendsTheConsentRecordThenTheTrackedEvents() {
        startedApp(analyticsOn = false) { scenario ->
            toggleSetting("Share usage data")
            val device = installationId()
            awaitTrue(60) { FdpTestSupport.stubReadBack("/consents").contains(device) }
            // Once the consent is recorded, the screens the user opens are tracked and sent after the sync delay (five minutes).
            val latest = app.getString(R.string.cd_bottom_navigation_label, app.getString(R.string.latest_tab_title))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            awaitTrue { compose.onAllNodesWithContentDescription(latest).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(latest).performClick()
            awaitTrue(420) { FdpTestSupport.stubReadBack("/events").contains(device) }
        }
    }
}
