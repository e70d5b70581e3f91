/*
 * Renders SettingsContent directly, with a SettingsState that is not loading and an onAction
 * lambda that records every action, so no view model is involved. Once the Push notifications row
 * is found, the Share usage data row gets one click through its semantics action. Exactly one
 * ShareToggle(true, app) must have been recorded.
 */
package com.calvodex.formulae.settings

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.settings.screen.SettingsAction
import com.calvodex.formulae.settings.screen.SettingsContent
import com.calvodex.formulae.settings.screen.SettingsState
import org.junit.Assert.assertEquals
import com.calvodex.formulae.ComposeHostRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Settings screen's two toggles: a tap on the analytics row asks to store the opposite choice. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val compose = createComposeRule()

    /**
     * ComposeHostRule wraps the compose rule, so it is applied first and released last.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    @Test
    fun tappingTheAnalyticsRowAsksToShareUsageData() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        // Analytics wraps the tracker from the app component and is passed in as a plain argument
        // rather than through a composition local.
        val analytics = Analytics((app.generatedComponent() as AppComponent).createAnalyticsTracker())
        val actions = mutableListOf<SettingsAction>()
        compose.setContent {
            // Every other SettingsState field keeps its default, and the expected ShareToggle(true
            // ...) is measured against that default analytics value. The app is passed as the
            // context.
            SettingsContent(state = SettingsState(isLoading = false), onAction = { actions += it }, analyticsTracker = analytics, context = app)
        }
        compose.onNodeWithText("Push notifications").assertExists()
        // The row is one merged node whose click action flips its switch.
        compose.onNodeWithText("Share usage data").performSemanticsAction(SemanticsActions.OnClick)
        // The comparison with a freshly built ShareToggle(true, app) uses equals. The one-element
        // list also rules out a second action from the same tap.
        assertEquals(listOf<SettingsAction>(SettingsAction.ShareToggle(true, app)), actions)
    }
}
