/*
 * Checks that StandingsViewModel opens on the tab named by the saved "tab" argument and that both
 * selection and click actions move the current tab. TabClicked effects are collected on the view
 * model's own scope. The main looper is idled after each step so queued coroutine work runs before
 * the asserts.
 */
package com.calvodex.formulae.standings

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.StartedApp
import com.calvodex.formulae.standings.screens.StandingsTab
import com.calvodex.formulae.standings.screens.StandingsTabEvent
import com.calvodex.formulae.standings.screens.StandingsTabEvent2
import com.calvodex.formulae.standings.screens.StandingsViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StandingsViewModelTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun tabArgumentSelectsTheStartingTabAndClicksMoveIt() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val component = app.generatedComponent() as AppComponent
        // "results" picks index 2, the third entry of tabList as asserted below.
        val viewModel = StandingsViewModel(component.createAnalyticsTracker(), SavedStateHandle(mapOf("tab" to "results")))
        val effects = mutableListOf<Int>()
        viewModel.viewModelScope.launch {
            viewModel.effects.collect { if (it is StandingsTabEvent.TabClicked) effects += it.index }
        }
        idle()
        assertEquals(2, viewModel.state.currentTabIndex)
        assertEquals(listOf(StandingsTab.DriversTab.instance, StandingsTab.TeamsTab.instance, StandingsTab.ResultsTab.instance), viewModel.state.tabList)
        // The starting tab alone emits one TabClicked effect, carrying index 2, before any action.
        assertEquals(listOf(2), effects)

        // TabSelected moves the index but emits no TabClicked effect, so effects stays [2] until
        // the click below makes it [2, 0].
        viewModel.setAction(StandingsTabEvent2.TabSelected(1))
        idle()
        assertEquals(1, viewModel.state.currentTabIndex)

        // Waits out the double-tap guard so the click that follows the earlier action is not
        // dropped.
        StartedApp.waitOutDoubleTapGuard()
        viewModel.setAction(StandingsTabEvent2.TabClicked(0))
        idle()
        assertEquals(0, viewModel.state.currentTabIndex)
        assertEquals(listOf(2, 0), effects)
    }
}
