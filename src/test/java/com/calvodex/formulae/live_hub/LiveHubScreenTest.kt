/*
 * Compose tests for parts of the live hub UI, each built from a hand-made LiveHubScreenState or
 * race entity rather than a view model. LocalParentActivity is taken from the composition's
 * context cast to ComponentActivity, which holds only when the compose host is an activity. One
 * test drives a tab page lambda from a mutable state to check that the page follows state updates.
 * Another gives the schedule page a plain ViewModelStoreOwner so the page can create its own view
 * model. The last renders the race caption on its own.
 */
package com.calvodex.formulae.live_hub

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.ComposeHostRule
import com.calvodex.formulae.R
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.live_hub.components.LiveHubSessionInfo
import com.calvodex.formulae.live_hub.entity.CallbackHolder
import com.calvodex.formulae.live_hub.screens.LiveHubAction
import com.calvodex.formulae.live_hub.screens.LiveHubContent
import com.calvodex.formulae.live_hub.screens.LiveHubScreenContentLambda
import com.calvodex.formulae.live_hub.screens.LiveHubScreenState
import com.calvodex.formulae.live_hub_common.entitity.LiveHubTab
import com.calvodex.formulae.live_hub_domain.entity.LiveHubRaceEntity
import com.calvodex.formulae.sports_domain.entity.ChampionshipEntity
import com.calvodex.formulae.sports_domain.entity.FormattedDateTimeEntity
import com.calvodex.formulae.sports_domain.entity.RaceEntity
import com.calvodex.formulae.sports_domain.entity.RaceState
import com.calvodex.formulae.sports_domain.entity.SessionEntity
import com.calvodex.formulae.sports_domain.entity.SessionTimeBundleEntity
import com.calvodex.formulae.sports_domain.entity.SessionUTCOffset
import com.calvodex.formulae.sports_domain.entity.UtcOffset
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live hub modal's screen (LiveHubNavGraph's main route): its radio bar, tab row and schedule page. */
@RunWith(RobolectricTestRunner::class)
class LiveHubScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    @OptIn(ExperimentalPagerApi::class)
    @Test
    fun radioBarWithoutADriverOffersTheDriverRadio() {
        // A single blog tab and no race data; the next test's copy shows that the fourth argument,
        // true, is isLoading.
        val state = LiveHubScreenState(listOf(LiveHubTab.BlogTab), null, null, true, null, 0, false, "")
        val actions = mutableListOf<LiveHubAction>()
        compose.setContent {
            CompositionLocalProvider(LocalParentActivity provides LocalContext.current as ComponentActivity) {
                // PagerState(0) starts on the first tab; actions are only recorded, never handled.
                LiveHubContent(state, { actions += it }, CallbackHolder(), VideoPlayerCallbacks(), PagerState(0))
            }
        }
        compose.onNodeWithText("Live blog", ignoreCase = true).assertExists()
        compose.onNodeWithText("Listen to driver radio", ignoreCase = true).performClick()
        // The view model answers Dismiss with the effect that opens the driver radio modal.
        assertEquals(listOf<LiveHubAction>(LiveHubAction.Dismiss), actions)
    }

    @Test
    fun aTabPageFollowsANewScreenStateForTheSameTab() {
        val loading = LiveHubScreenState(listOf(LiveHubTab.BlogTab), null, null, true, null, 0, false, "")
        // The state is held in mutableStateOf, so assigning it later recomposes the content that
        // was set once.
        var state by mutableStateOf(loading)
        compose.setContent {
            CompositionLocalProvider(LocalParentActivity provides LocalContext.current as ComponentActivity) {
                // The lambda is called directly with the current composer and a changed mask of 0,
                // the calling form of a composable lambda, so the blog page renders outside the
                // pager.
                LiveHubScreenContentLambda(state, CallbackHolder(), VideoPlayerCallbacks(), {}, 0)(LiveHubTab.BlogTab, false, currentComposer, 0)
            }
        }
        // The first composition with the loading state must finish first, so the assertion checks
        // an update and not the first render.
        compose.waitForIdle()
        state = loading.copy(isLoading = false, error = ErrorType.Offline)
        val offline = ApplicationProvider.getApplicationContext<Context>().getString(R.string.error_offline_message)
        compose.onNodeWithText(offline).assertExists()
    }

    @OptIn(ExperimentalPagerApi::class)
    @Test
    fun schedulePageShowsTheSessionsInYourTimeUntilTrackTimeIsChosen() {
        // Every bundle has the same dates and differs only in its formatted start, so the text on
        // screen shows which bundle the page chose.
        fun times(start: String) = SessionTimeBundleEntity(
            LocalDate(2024, 7, 30), LocalDateTime(2024, 7, 30, 6, 0), LocalDateTime(2024, 7, 30, 7, 0),
            FormattedDateTimeEntity("30 Jul", start, "", "")
        )
        // The same offset is given for both of the session's times.
        val offset = SessionUTCOffset("", UtcOffset(1, 0), "UTC+1")
        // The first bundle ("06:00") is the one shown by default and the second ("16:00") is the
        // track-time one, as the assertions below check.
        val session = SessionEntity("s1", "Practice 1", times("06:00"), times("16:00"), offset, offset, false, emptyList(), false, false)
        val race = RaceEntity(
            "r1", "Race", 1, "", "", null, "", LocalDate(2024, 7, 30), false, false,
            ChampionshipEntity("c1", "", 0, 0, "2024", false), listOf(session), ""
        )
        val state = LiveHubScreenState(
            listOf(LiveHubTab.ScheduleTab), LiveHubRaceEntity(race, RaceState.ClosedState.Finished), null, false, null, 0, false, ""
        )
        // The page's time choice lives in its own view model; a plain store lets the compose host make it.
        val store = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        compose.setContent {
            CompositionLocalProvider(
                LocalParentActivity provides LocalContext.current as ComponentActivity,
                LocalViewModelStoreOwner provides store,
            ) {
                LiveHubContent(state, {}, CallbackHolder(), VideoPlayerCallbacks(), PagerState(0))
            }
        }
        compose.onNodeWithText("Practice 1").assertExists()
        // Exact text with two spaces between date and start, the way the page joins them.
        compose.onNodeWithText("30 Jul  06:00").assertExists()
        // After Track time is chosen, the page switches to the second bundle and no longer shows
        // the first.
        compose.onNodeWithText("Track time", ignoreCase = true).performClick()
        compose.onNodeWithText("30 Jul  16:00").assertExists()
        compose.onNodeWithText("30 Jul  06:00").assertDoesNotExist()
    }

    @Test
    fun anIncomingRaceCountsDownWithTheStartsInCaption() {
        // A date in 2099 keeps the race in the future, whatever the test clock is.
        val race = RaceEntity(
            "r1", "Race", 5, "", "", null, "Berlin", LocalDate(2099, 7, 30), false, false,
            ChampionshipEntity("c1", "", 0, 0, "2099", false), emptyList(), ""
        )
        // The incoming state should pick the "Starts in" caption, not the between-sessions caption
        // that the started-app test looks for.
        val incoming = RaceState.UpcomingRaceState.IncomingRace(LocalDateTime(2099, 7, 30, 6, 0), 5)
        // Rendered with no composition locals; the caption composes without the activity or store
        // the other tests provide.
        compose.setContent { LiveHubSessionInfo(LiveHubRaceEntity(race, incoming)) }
        compose.onNodeWithText("Round 5", ignoreCase = true).assertExists()
        compose.onNodeWithText("Starts in", ignoreCase = true).assertExists()
        compose.onNodeWithText("Next session starts in", ignoreCase = true).assertDoesNotExist()
    }
}
