package com.calvodex.formulae.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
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
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Settings screen's two toggles: a tap on the analytics row asks to store the opposite choice. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val compose = createComposeRule()

    // The compose rule's host activity, known to the package manager (the app's manifest doesn't declare it).
    private val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<FormEApplication>()
            val component = ComponentName(app, ComponentActivity::class.java)
            shadowOf(app.packageManager).addActivityIfNotPresent(component)
            shadowOf(app.packageManager).addIntentFilterForActivity(
                component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
            )
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun tappingTheAnalyticsRowAsksToShareUsageData() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val analytics = Analytics((app.generatedComponent() as AppComponent).createAnalyticsTracker())
        val actions = mutableListOf<SettingsAction>()
        compose.setContent {
            SettingsContent(state = SettingsState(isLoading = false), onAction = { actions += it }, analyticsTracker = analytics, context = app)
        }
        compose.onNodeWithText("Push notifications").assertExists()
        // The row is one merged node whose click action flips its switch.
        compose.onNodeWithText("Share usage data").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(listOf<SettingsAction>(SettingsAction.ShareToggle(true, app)), actions)
    }
}
