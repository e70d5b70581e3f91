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
) : BaseViewModel<StandingsScreenState, StandingsTabEvent2, StandingsTabEffect2>() {

    private val tab by lazy { savedStateHandle.get<String>("tab") }

    override fun createInitialState(): StandingsScreenState {
        // A missing or unknown tab argument falls back to 0. The index follows the tab order
        // listed below.
        val index = when (tab) {
            "drivers" -> 0
            "teams" -> 1
            "results" -> 2
            else -> 0
        }
        val state = StandingsScreenState(index, listOf(DriversTab, TeamsTab, ResultsTab))
        // Sends the starting index as an effect so the view can select that tab too.
        setEffect { StandingsTabEffect2.SetDefaultTab(index) }
        return state
    }

    override suspend fun handleAction(action: StandingsTabEvent2) {
        when (action) {
            StandingsTabEvent2.Refresh -> {
                setEffect { StandingsTabEffect2.Default }
            }

            is StandingsTabEvent2.TabClicked -> {
                setScreenState {
                    // Only the tab whose name equals categoryName stays selected, and the index
                    // resets to 0.
                    copy(
                        tabs = tabs.map { it.copy(isSelected = it.name() == action.categoryName) },
                        index = 0
                    )
                }
                setEffect {
                    StandingsTabEffect2.NavigateToStandingsTabs(
                        action.tab,
                        action.categoryName
                    )
                }
            }

            is StandingsTabEvent2.TabSelected -> {
                setScreenState { copy(index = action.index) }
                // getOrNull skips tracking for an out-of-range index, but that index is still
                // stored in state.
                listOf(DriversTab, TeamsTab, ResultsTab).getOrNull(action.index)?.let {
                    analyticsTracker.trackScreen(it.analyticsEvent)
                }
            }
        }
    }
}
