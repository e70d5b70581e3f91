/*
 * Renders the tab row with two tabs under a compose rule, then checks that the titles are shown
 * upper-cased and that tapping a tab hands its zero-based index to onTabClick.
 */
package com.calvodex.formulae.common.base.components.tabbar

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.calvodex.formulae.common.base.components.pagerstate.rememberPagerState
import com.calvodex.formulae.common.utils.UiText
import org.junit.Assert.assertEquals
import com.calvodex.formulae.ComposeHostRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tab row the standings, races and live screens put over their pagers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabBarTest {
    private val compose = createComposeRule()

    /**
     * The chain makes ComposeHostRule the outer rule, so it is set up before the compose rule and
     * torn down after it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    @Test
    fun tabsShowUpperCasedTitlesAndATapReportsItsIndex() {
        val tabs = listOf(PreviewTab(UiText("Drivers")), PreviewTab(UiText("Teams")))
        // -1 is no valid index, so the assert below fails if the tap never reaches onTabClick.
        var clicked = -1
        compose.setContent {
            TabBarPagerStateRow(data = tabs, selectedTab = 0, pagerState = rememberPagerState(), onTabClick = { clicked = it })
        }
        compose.onNodeWithText("DRIVERS").assertExists()
        // The titles are given as "Drivers" and "Teams" but matched as "TEAMS", because the row
        // upper-cases them; tapping the second tab reports index 1.
        compose.onNodeWithText("TEAMS").performClick()
        assertEquals(1, clicked)
    }
}
