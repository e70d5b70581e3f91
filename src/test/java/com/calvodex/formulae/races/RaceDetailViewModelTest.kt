/*
 * Builds RaceDetailViewModel for race r1 from the app component and checks two steps in order.
 * First, the race loads and its city is Harbour City. Second, a click on a pending session's
 * schedule action emits exactly one ResultsClicked. The main looper is idled by hand, because the
 * model's work only runs when it is pumped.
 */
package com.calvodex.formulae.races

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.StartedApp
import com.calvodex.formulae.live_hub.entity.ScheduleItemEntity
import com.calvodex.formulae.races.screens.RaceDetailEffect
import com.calvodex.formulae.races.screens.RaceDetailViewModel
import com.calvodex.formulae.races.screens.RacesAction
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.sports_domain.entity.SessionStatus
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Race detail view model over the races repository as the composition root builds it, with the server stand-in up. */
@RunWith(RobolectricTestRunner::class)
class RaceDetailViewModelTest {
    @Test fun loadsTheRaceAndAPendingSessionOpensItsResults() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val component = app.generatedComponent() as AppComponent
        val urls = component.createCommonDataSource()
        // The race id reaches the model only through the SavedStateHandle key race_id, and the
        // same r1 is passed again with the click.
        val viewModel = RaceDetailViewModel(
            urls, component.commonUtilsKProvider.get(), component.createAnalyticsTracker(),
            ChampionshipIdUseCase(component.remoteConfigRepositoryProvider.get()), component.raceUseCaseProvider.get(),
            SavedStateHandle(mapOf("race_id" to "r1")), component.commonDataDProvider.get(),
        )
        // Collection starts before any action, so the click's effect lands in this list.
        val effects = mutableListOf<RaceDetailEffect>()
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        // Up to 200 rounds of 50 ms, about ten seconds. Once loading ends, the remaining rounds
        // only idle, and the assertFalse below catches a load that never finished.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.state.isLoading) return@repeat
            Thread.sleep(50)
        }
        assertFalse(viewModel.state.isLoading)
        assertEquals("Harbour City", viewModel.state.data?.race?.city)

        StartedApp.waitOutDoubleTapGuard()
        // The fields are title Race, a URL, session type race, a Pending status and RACE. The
        // expected effect reuses the title Race and passes race as the session segment to
        // raceResultsUrl.
        val action = ScheduleItemEntity("Race", "https://example/x", "race", SessionStatus.Pending.instance, "RACE")
        viewModel.setAction(RacesAction.OnScheduleActionClick(action, "r1"))
        shadowOf(Looper.getMainLooper()).idle()
        // Worked example: with seasonId s, the expected URL is raceResultsUrl(s, "r1", "race"). A
        // null seasonId becomes the empty string through orEmpty, so the expected value can still
        // be built.
        assertEquals(
            listOf(RaceDetailEffect.ResultsClicked("Race", urls.raceResultsUrl(viewModel.seasonId.orEmpty(), "r1", "race"))),
            effects,
        )
    }
}
