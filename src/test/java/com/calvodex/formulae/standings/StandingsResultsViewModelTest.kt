/*
 * Builds the results view model from the app component, waits for its races to load, then clicks
 * the first race. It checks that the only effect emitted is the navigation to that race's web
 * results page, with the URL built by the same data source from the championship id and race id.
 */
package com.calvodex.formulae.standings

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.StartedApp
import com.calvodex.formulae.common.utils.autopulling.AutoPullingHandlerImpl
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.standings.screens.StandingsEvent
import com.calvodex.formulae.standings.screens.StandingsResultsViewModel
import com.calvodex.formulae.standings.screens.StandingsScreenAction
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The standings results tab's view model over the sports API of the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StandingsResultsViewModelTest {
    @Test fun listsTheChampionshipRacesAndOpensARaceResultsPage() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val component = app.generatedComponent() as AppComponent
        val urls = component.createCommonDataSource()
        val remoteConfig = ChampionshipIdUseCase(component.remoteConfigRepositoryProvider.get())
        val viewModel = StandingsResultsViewModel(
            component.commonDataDProvider.get(), AutoPullingHandlerImpl(component.commonDataDProvider.get()), remoteConfig, urls,
            component.createAnalyticsTracker(), component.standingsRefreshUseCaseProvider.get(),
        )
        val effects = mutableListOf<StandingsScreenAction>()
        // Collection starts before loading and the click, so every effect the model emits later
        // lands in effects.
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // return@repeat only ends this round. Once loading is over, the remaining rounds still
            // idle the looper but skip the sleep, so the loop finishes quickly.
            if (!viewModel.state.isLoading) return@repeat
            Thread.sleep(50)
        }
        // The loop itself never fails, so this is where a load that outlasts the 200 rounds is
        // caught.
        assertFalse(viewModel.state.isLoading)
        assertTrue(viewModel.state.data.isNotEmpty())
        viewModel.stopAutoPull()

        StartedApp.waitOutDoubleTapGuard()
        val race = viewModel.state.data.first()
        viewModel.setAction(StandingsEvent.RaceClicked(race))
        // Idling runs the click's work on the main looper before effects is read.
        shadowOf(Looper.getMainLooper()).idle()
        // List equality needs exactly this one action: any other effect collected earlier, for
        // example while loading, fails the check.
        assertEquals(
            listOf(StandingsScreenAction.NavigateToWebResults(race.raceTitle, urls.raceResultsUrl(remoteConfig.getChampionshipId(), race.raceId))),
            effects,
        )
    }
}
