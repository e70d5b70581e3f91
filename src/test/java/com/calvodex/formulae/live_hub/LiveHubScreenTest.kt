package com.calvodex.formulae.live_hub

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.calvodex.formulae.ComposeHostRule
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.live_hub.entity.CallbackHolder
import com.calvodex.formulae.live_hub.screens.LiveHubAction
import com.calvodex.formulae.live_hub.screens.LiveHubContent
import com.calvodex.formulae.live_hub.screens.LiveHubScreenState
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live hub modal's screen (LiveHubNavGraph's main route): its radio bar and tab row. */
@RunWith(RobolectricTestRunner::class)
class LiveHubScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    @OptIn(ExperimentalPagerApi::class)
    @Test
    fun radioBarWithoutADriverOffersTheDriverRadio() {
        val state = LiveHubScreenState(listOf(LiveHubTab.BlogTab), null, null, true, null, 0, false, "")
        val actions = mutableListOf<LiveHubAction>()
        compose.setContent {
            CompositionLocalProvider(LocalParentActivity provides LocalContext.current as ComponentActivity) {
                LiveHubContent(state, { actions += it }, CallbackHolder(), VideoPlayerCallbacks(), PagerState(0))
            }
        }
        compose.onNodeWithText("Live blog", ignoreCase = true).assertExists()
        compose.onNodeWithText("Listen to driver radio", ignoreCase = true).performClick()
        // The view model answers Dismiss with the effect that opens the driver radio modal.
        assertEquals(listOf<LiveHubAction>(LiveHubAction.Dismiss), actions)
    }
}
