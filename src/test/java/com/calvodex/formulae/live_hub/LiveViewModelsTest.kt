/*
 * Builds LiveHubViewModel, DriversRadioViewModel and PredictorPromosViewModel by hand from
 * AppComponent providers. It checks the state each reaches after loading and the effect that one
 * action produces. JUnit makes a new instance for each test, so the fields are rebuilt every time.
 * radioSelection is the driver radio selection use case given to both the live hub and driver
 * radio view models. idleUntil returns quietly on timeout, leaving the assertions that follow it
 * to report the failure.
 */
package com.calvodex.formulae.live_hub

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.StartedApp
import com.calvodex.formulae.common.utils.autopulling.AutoPullingHandlerImpl
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.drivers_radio.screens.DriverRadioAction
import com.calvodex.formulae.drivers_radio.screens.DriverRadioEvent
import com.calvodex.formulae.drivers_radio.screens.DriversRadioViewModel
import com.calvodex.formulae.drivers_radio_domain.usecase.GetDriverRadioListUseCase
import com.calvodex.formulae.live_hub.screens.LiveHubViewModel
import com.calvodex.formulae.predictor.screen.PredictorPromosViewModel
import com.calvodex.formulae.predictor.screen.PredictorScreenEffect
import com.calvodex.formulae.predictor.screen.PredictorScreenEvent
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.repository.ChampionshipRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.video_player_domain.usecase.LoadVideoUseCase
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Live hub, driver radio and predictor view models over the repositories the composition root builds, with the server stand-in up. */
@RunWith(RobolectricTestRunner::class)
class LiveViewModelsTest {
    private val app = ApplicationProvider.getApplicationContext<FormEApplication>()
    private val component = app.generatedComponent() as AppComponent
    private val urls = component.createCommonDataSource()
    private val http = component.httpClientProvider.get()
    private val dispatchers = component.commonDataDProvider.get()
    private val radioSelection = component.actualDriverRadioUseCaseProvider.get()

    /**
     * Up to 300 rounds with 50 ms sleeps, about 15 s; repeat is inline, so the return leaves
     * idleUntil itself as soon as done() holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun liveHubLoadsTheCurrentRaceAndItsLiveStream() {
        // The current championship id is fetched first, so the remote config default below points
        // at a championship the server knows.
        val championshipId = kotlinx.coroutines.runBlocking {
            (ChampionshipRepositoryImpl(SportsDataService(urls, http), ChampionshipMapper()).getLatestCurrentChampionship(false) as Result.Success).data.id
        }
        // The default "championshipId" value is what ChampionshipIdUseCase reads when no fetched
        // value overrides it.
        component.firebaseRemoteConfigProvider.get().setDefaultsAsync(mapOf("championshipId" to championshipId))
        val viewModel = LiveHubViewModel(
            component.liveHubUseCaseCProvider.get(),
            ChampionshipIdUseCase(component.remoteConfigRepositoryProvider.get()), LoadVideoUseCase(component.videoPlayerRepositoryProvider.get()),
            component.createAnalyticsTracker(), radioSelection, dispatchers, AutoPullingHandlerImpl(dispatchers),
        )
        // isLoading turns false once the load has ended, with either data or an error, which the
        // next asserts tell apart.
        idleUntil { !viewModel.state.isLoading }
        assertNull(viewModel.state.error)
        // data!! throws if the load produced no race.
        assertEquals(championshipId, viewModel.state.data!!.data.championship.id)
        assertNotNull(viewModel.state.liveStream)
        // Stops the view model's periodic reloads, so no more pulling runs after the test ends.
        viewModel.stopAutoPulling()
    }

    @Test
    fun driverRadioListsDriversAndAClickHandsTheDriverToThePlayer() {
        val viewModel = DriversRadioViewModel(
            GetDriverRadioListUseCase(component.driverRadioRepositoryProvider.get()),
            radioSelection, GetCurrentUserUseCase(component.ssoRepositoryProvider.get()), dispatchers,
        )
        idleUntil { !viewModel.state.isLoading }
        // The list may hold nulls; the first real driver is clicked.
        val driver = viewModel.state.allDriversItems.filterNotNull().first()
        val effects = mutableListOf<DriverRadioAction>()
        // Collection starts before the click, so its effect is not missed.
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        StartedApp.waitOutDoubleTapGuard()
        viewModel.setAction(DriverRadioEvent.OnDriverClicked(driver))
        idleUntil { effects.isNotEmpty() }
        // single() requires exactly one effect, and the cast fails if it is of another kind.
        val bundle = (effects.single() as DriverRadioAction.PlayOrStopDriverRadio).bundle
        // The player is handed the driver's radio URL in the bundle under "driver_radio_url".
        assertEquals(driver.radioUrl, bundle.getString("driver_radio_url"))
        // The click also marks that driver as the current one in state.
        assertEquals(driver.id, viewModel.state.currentDriverId)
    }

    @Test
    fun predictorPromosShowForALoggedOutUser() {
        val viewModel = PredictorPromosViewModel(
            component.predictorUseCaseProvider.get(), urls,
            component.ssoNUseCaseProvider.get(), component.ssoCUseCaseProvider.get(), dispatchers,
        )
        idleUntil { !viewModel.state.isLoading }
        assertNull(viewModel.state.error)
        assertTrue(viewModel.state.promos.isNotEmpty())
        assertFalse(viewModel.state.isLoggedIn)

        // A logged-out promo click closes the predictor to ask for sign-in instead of opening the link.
        val effects = mutableListOf<PredictorScreenEffect>()
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        StartedApp.waitOutDoubleTapGuard()
        // The click passes the first promo's own URL and title.
        val promo = viewModel.state.promos.first()
        viewModel.setAction(PredictorScreenEvent.PromoClick(promo.url, promo.title))
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf(PredictorScreenEffect.OnClosePredictor), effects)
    }
}
