/*
 * Builds the driver and team standings view models by hand from the app's generated component and
 * draws both screens stacked in one composition. It then waits until each view model holds loaded
 * data from its own use case. After that it halts both auto-pulling loops and checks that the
 * first driver's TLA and the first team's name each appear exactly once on screen. The order
 * matters: data must load before pulling stops, and the UI must be idle before nodes are fetched.
 */
package com.calvodex.formulae.standings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.compose.rememberNavController
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.navigation.AppNavigator
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common.utils.autopulling.AutoPullingHandlerImpl
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.remote_config_domain.usecase.MinimumVersionUseCase
import com.calvodex.formulae.standings.screens.StandingsDriverScreen
import com.calvodex.formulae.standings.screens.StandingsDriverViewModel
import com.calvodex.formulae.standings.screens.StandingsTeamsScreen
import com.calvodex.formulae.standings.screens.StandingsTeamsViewModel
import com.calvodex.formulae.ComposeHostRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drivers and teams tabs draw the stand-in's standings through their compiler-built list items. */
@RunWith(RobolectricTestRunner::class)
class StandingsTabsScreenTest {
    /**
     * The chain below wraps this rule inside ComposeHostRule, so the host rule's setup runs before
     * it and its teardown runs after it.
     */
    private val compose = createComposeRule()
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    @Test
    fun driversAndTeamsTabsListTheStandings() {
        val c = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
        val remote = c.remoteConfigRepositoryProvider.get()
        val dispatchers = c.commonDataDProvider.get()
        // The two constructors take the auto-pulling handler and the dispatchers in opposite
        // order. Each view model gets its own AutoPullingHandlerImpl, so each loop is stopped on
        // its own below.
        val drivers = StandingsDriverViewModel(
            MinimumVersionUseCase(remote), ChampionshipIdUseCase(remote), AutoPullingHandlerImpl(dispatchers), dispatchers, c.standingsUseCaseAProvider.get(),
        )
        val teams = StandingsTeamsViewModel(
            MinimumVersionUseCase(remote), ChampionshipIdUseCase(remote), dispatchers, AutoPullingHandlerImpl(dispatchers), c.standingsUseCaseCProvider.get(),
        )
        compose.setContent {
            // The screens' composition gets an AppNavigator over a new nav controller through
            // LocalFeatureNavigator.
            CompositionLocalProvider(LocalFeatureNavigator provides AppNavigator(rememberNavController())) {
                Column {
                    // Both boxes use weight(1f), so the Column's height is split equally and each
                    // screen gets a bounded half.
                    Box(Modifier.weight(1f)) { StandingsDriverScreen(drivers, autoRefresh = false, onSwitchOverBannerClick = {}) }
                    Box(Modifier.weight(1f)) { StandingsTeamsScreen(teams, isLoading = false, onSwitchOverBannerClick = {}) }
                }
            }
        }
        // Polls for up to 10 000 ms. The condition reads view model state, not the drawn nodes, so
        // it passes once each list has at least one item.
        compose.waitUntil(10_000) { drivers.state.drivers.isNotEmpty() && teams.state.teams.isNotEmpty() }
        // Pulling stops only after data exists, so no later refresh changes the lists between the
        // wait and the checks. The two view models name this call differently.
        drivers.stopPulling()
        teams.cancelPulling()
        compose.waitForIdle()
        // single() throws on zero or on several matching nodes, so the driver must be drawn
        // exactly once.
        compose.onAllNodesWithText(drivers.state.drivers.first().driverTLA).fetchSemanticsNodes().single()
        // The team name is matched with ignoreCase, and single() again demands exactly one node.
        compose.onAllNodesWithText(teams.state.teams.first().teamName, ignoreCase = true).fetchSemanticsNodes().single()
    }
}
