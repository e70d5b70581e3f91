/*
 * Builds the drivers and teams standings view models directly from the app component's providers
 * and use cases, then idles the main looper until neither is loading. It then checks that each
 * published a non-empty list with no error. The two constructors take the same kinds of arguments
 * in different orders, so each call follows its own order.
 */
package com.calvodex.formulae.standings

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common.utils.autopulling.AutoPullingHandlerImpl
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.remote_config_domain.usecase.MinimumVersionUseCase
import com.calvodex.formulae.standings.screens.StandingsDriverViewModel
import com.calvodex.formulae.standings.screens.StandingsTeamsViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drivers and teams tabs publish the stand-in's standings (not the state they started from). */
@RunWith(RobolectricTestRunner::class)
class StandingsDriversTeamsViewModelTest {
    /**
     * Runs up to 200 rounds of idling the main looper and sleeping 50 ms, so about 10 s of
     * sleeping in all. The return leaves idleUntil itself as soon as done() holds. Running out of
     * rounds does not fail, which leaves that to the asserts below.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }

    @Test fun driversAndTeamsTabsShowTheStandings() {
        val c = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
        val remote = c.remoteConfigRepositoryProvider.get()
        val drivers = StandingsDriverViewModel(
            MinimumVersionUseCase(remote), ChampionshipIdUseCase(remote), AutoPullingHandlerImpl(c.commonDataDProvider.get()),
            c.commonDataDProvider.get(), c.standingsUseCaseAProvider.get(),
        )
        val teams = StandingsTeamsViewModel(
            MinimumVersionUseCase(remote), ChampionshipIdUseCase(remote), c.commonDataDProvider.get(),
            AutoPullingHandlerImpl(c.commonDataDProvider.get()), c.standingsUseCaseCProvider.get(),
        )
        // Both must be out of loading before pulling is stopped, each through its own model's
        // method.
        idleUntil { !drivers.state.isLoading && !teams.state.isLoading }
        drivers.stopPulling()
        teams.cancelPulling()
        assertFalse(drivers.state.isLoading)
        assertTrue(drivers.state.error == null && drivers.state.drivers.isNotEmpty())
        assertTrue(teams.state.error == null && teams.state.teams.isNotEmpty())
    }
}
