package com.calvodex.formulae.common.base.components.tabbar

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.calvodex.formulae.common.base.components.pagerstate.rememberPagerState
import com.calvodex.formulae.common.utils.UiText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The tab row the standings, races and live screens put over their pagers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabBarTest {
    private val compose = createComposeRule()

    // The compose rule's host activity, known to the package manager (the app's manifest doesn't declare it).
    private val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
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
    fun tabsShowUpperCasedTitlesAndATapReportsItsIndex() {
        val tabs = listOf(PreviewTab(UiText("Drivers")), PreviewTab(UiText("Teams")))
        var clicked = -1
        compose.setContent {
            TabBarPagerStateRow(data = tabs, selectedTab = 0, pagerState = rememberPagerState(), onTabClick = { clicked = it })
        }
        compose.onNodeWithText("DRIVERS").assertExists()
        compose.onNodeWithText("TEAMS").performClick()
        assertEquals(1, clicked)
    }
}
