/*
 * Holds the standings screen's three tabs (drivers, teams, results) and which one is selected,
 * starting from the "tab" value in saved state. Events from the UI update the selected index and
 * send effects back. A settled selection also reports that tab's analytics screen.
 */
package com.calvodex.formulae.standings.screens

import androidx.lifecycle.SavedStateHandle
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.standings.screens.StandingsTab.DriversTab
import com.calvodex.formulae.standings.screens.StandingsTab.ResultsTab
import com.calvodex.formulae.standings.screens.StandingsTab.TeamsTab
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StandingsViewModel @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<StandingsScreenState, StandingsTabEvent2, StandingsTabEvent>() {

    private val tab by lazy { savedStateHandle.get<String>("tab") }

    override fun createInitialState(): StandingsScreenState {
        // A missing or unknown "tab" value falls back to the drivers tab. For example, "teams"
        // gives 1 and null gives 0.
        val index = when (tab) {
            "drivers" -> 0
            "teams" -> 1
            "results" -> 2
            else -> 0
        }
        val state = StandingsScreenState(listOf(DriversTab.instance, TeamsTab.instance, ResultsTab.instance), index)
        // The starting index is also sent as a TabClicked effect next to the initial state.
        setEffect { StandingsTabEvent.TabClicked(index) }
        return state
    }

    override suspend fun handleAction(action: StandingsTabEvent2) {
        when (action) {
            is StandingsTabEvent2.Refresh -> {
                // Refresh only sends a Default effect and leaves the state unchanged.
                setEffect { StandingsTabEvent.Default }
            }

            is StandingsTabEvent2.TabClicked -> {
                // Only the index changes; the tab list stays as it is.
                setScreenState(SelectTabStateUpdater(this, action))
                setEffect(SelectedTabLambda(action))
            }

            is StandingsTabEvent2.TabSelected -> {
                setScreenState(SelectTabLambda(this, action))
                // This list must keep the same order as the one in createInitialState, so that an
                // index names the same tab. getOrNull skips tracking for an index outside 0..2
                // instead of throwing.
                listOf(DriversTab.instance, TeamsTab.instance, ResultsTab.instance).getOrNull(action.index)?.let {
                    analyticsTracker.trackScreen(it.analyticsEvent)
                }
            }
        }
    }
}
