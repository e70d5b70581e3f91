/*
 * Renders StandingsScreen with its three tab view models built by hand and handed to the screen
 * through a view model store, then checks the pager end to end. The first driver's code appears on
 * open, a click on Teams shows the first team's name, and a click on Results shows the first
 * race's city. Each wait pairs the view model's state with the rendered tree, and auto-pulling is
 * stopped on all three at the end.
 */
package com.calvodex.formulae.standings

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.ComposeHostRule
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.StartedApp
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common.utils.autopulling.AutoPullingHandlerImpl
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.remote_config_domain.usecase.MinimumVersionUseCase
import com.calvodex.formulae.standings.screens.StandingsDriverViewModel
import com.calvodex.formulae.standings.screens.StandingsResultsViewModel
import com.calvodex.formulae.standings.screens.StandingsScreen
import com.calvodex.formulae.standings.screens.StandingsTeamsViewModel
import com.calvodex.formulae.standings.screens.StandingsViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Standings tab's pager: it opens on the drivers' standings, and its Teams tab shows the teams', its Results tab the races. */
@RunWith(RobolectricTestRunner::class)
class StandingsPagerTest {
    /**
     * This is not a rule by itself: the chain below runs it inside ComposeHostRule, so the host's
     * setup comes first and its teardown last.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    /** The destination's view model store, holding each tab's view model under the key hiltViewModel() looks up. */
    private class Destination(vararg models: ViewModel) : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore().apply {
            // The key matches the default key ViewModelProvider uses for a class, so a lookup by
            // class inside StandingsScreen gets these instances instead of building new ones. One
            // model per class fits this scheme, since a second model of the same class would take
            // the same key.
            models.forEach { put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + it.javaClass.canonicalName, it) }
        }
    }

    @Test
    fun thePagerShowsDriversThenTeams() {
        val c = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
        val remote = c.remoteConfigRepositoryProvider.get()
        val dispatchers = c.commonDataDProvider.get()
        val drivers = StandingsDriverViewModel(
            MinimumVersionUseCase(remote), ChampionshipIdUseCase(remote), AutoPullingHandlerImpl(dispatchers), dispatchers, c.standingsUseCaseAProvider.get(),
        )
        val teams = StandingsTeamsViewModel(
            MinimumVersionUseCase(remote), ChampionshipIdUseCase(remote), dispatchers, AutoPullingHandlerImpl(dispatchers), c.standingsUseCaseCProvider.get(),
        )
        val results = StandingsResultsViewModel(
            dispatchers, AutoPullingHandlerImpl(dispatchers), ChampionshipIdUseCase(remote), c.createCommonDataSource(),
            c.createAnalyticsTracker(), c.standingsRefreshUseCaseProvider.get(),
        )
        val model = StandingsViewModel(c.createAnalyticsTracker(), SavedStateHandle())
        compose.setContent {
            // AppNavigator needs a remembered NavController and ModalNavigator needs the
            // composition's context, so both are made inside setContent rather than up front.
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides Destination(drivers, teams, results),
                LocalFeatureNavigator provides AppNavigator(rememberNavController()),
                LocalIntentNavigator provides ModalNavigator(LocalContext.current),
            ) { StandingsScreen(model) }
        }
        // The && checks the list before first() is called, so an empty list keeps the wait going
        // instead of throwing. After 10 s, waitUntil fails the test.
        compose.waitUntil(10_000) {
            drivers.state.drivers.isNotEmpty() &&
                compose.onAllNodesWithText(drivers.state.drivers.first().driverTLA).fetchSemanticsNodes().isNotEmpty()
        }

        // A tap within the guard's window after the previous one is not taken, so each tab click
        // waits the guard out first.
        StartedApp.waitOutDoubleTapGuard()
        // Takes the first node whose text is Teams in any case, which is taken to be the tab.
        compose.onAllNodesWithText("Teams", ignoreCase = true)[0].performClick()
        compose.waitUntil(10_000) {
            teams.state.teams.isNotEmpty() &&
                compose.onAllNodesWithText(teams.state.teams.first().teamName, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
        }
        StartedApp.waitOutDoubleTapGuard()
        compose.onAllNodesWithText("Results", ignoreCase = true)[0].performClick()
        // The same pairing as above: the first race's city name must be both in state and on
        // screen.
        compose.waitUntil(10_000) {
            results.state.data.isNotEmpty() &&
                compose.onAllNodesWithText(results.state.data.first().cityName, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
        }
        // Each model stops its pulling by its own method name.
        drivers.stopPulling()
        teams.cancelPulling()
        results.stopAutoPull()
    }
}
