package com.calvodex.formulae.races.screens

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.sports_domain.entity.RaceEntity
import com.calvodex.formulae.sports_domain.usecase.RepoHolderUseCase
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

/**
 * ViewModel responsible for managing the UI state of the RacesScreen.
 *
 * This ViewModel uses the [RepoHolderUseCase] to fetch races data and
 * provides event handling (e.g., navigation, tab switching) to the UI.
 */
class RacesViewModel(
    private val getRacesWithSessionsUseCase: RepoHolderUseCase,
    private val remoteConfigUseCase: ChampionshipIdUseCase,
    private val analytics: AnalyticsTracker,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<RacesScreenState, RacesEvent, RacesEffect>() {
    /**
     * Holds the last successful race list. Tab filtering reads it, and a failed load leaves it
     * unchanged.
     */
    private var races: List<RaceEntity> = listOf()

    override fun createInitialState(): RacesScreenState = RacesScreenState(
        tabList = getTabs()
    )

    init {
        // Before each load the tabs are reset to the full list and loading is shown. mapLatest
        // cancels an unfinished load when a newer request arrives, and loading runs on the io
        // dispatcher.
        refreshRequests.onEach { setScreenState { getState().copy(tabList = getTabs(), isLoading = true, error = null) } }
            .mapLatest { loadRaces() }.flowOn(dispatcherProvider.io())
            .onEach { newState -> setScreenState { newState } }.launchIn(viewModelScope)
    }

    private suspend fun loadRaces(): RacesScreenState {
        val seasonId = remoteConfigUseCase.getChampionshipId()
        return when (val result = getRacesWithSessionsUseCase.getRacesWithSessions(seasonId)) {

            is Result.Success -> {
                val tabs = mutableListOf<RacesSection>()
                // Must be assigned before filterRacesForTab below, which reads this field.
                races = result.data
                // Determine which tabs to show based on the data
                if (filterUpcomingRaces(races).isNotEmpty()) tabs.add(RacesSection.UpcomingRaces.INSTANCE)
                if (filterLiveRaces(races).isNotEmpty()) tabs.add(RacesSection.PastRaces.INSTANCE)
                // Also reset the isLoading state, update the list
                (getState().copy(
                    tabList = tabs,
                    isLoading = false,
                    // Get races for the currently selected tab
                    racesList = filterRacesForTab(this, getState().currentTabIndex, tabs),
                    calendarUrl = "https://calendar.example"
                ))
            }

            is Result.Failure -> getState().copy(
                isLoading = false,
                error = result.error,
                racesList = listOf()
            )
        }
    }

    override suspend fun handleAction(event: RacesEvent) {
        when (event) {
            is RacesEvent.TabClicked -> {
                // Only the index changes here. The race list is refiltered on TabSelected.
                setScreenState { getState().copy(currentTabIndex = event.index) }
                setEffect { RacesEffect.OnTabClicked(event.index) }
            }

            is RacesEvent.TabSelected -> {
                setScreenState {
                    // Filter races based on the *newly selected* tab index
                    getState().copy(
                        currentTabIndex = event.index,
                        racesList = filterRacesForTab(this@RacesViewModel, event.index, getState().tabList),
                    )
                }
                // Looked up in the tabs shown, so an out-of-range index tracks nothing.
                getState().tabList.getOrNull(event.index)?.let { analytics.trackScreen(it.getAnalyticsScreen()) }
            }

            is RacesEvent.RaceClick -> setEffect { RacesEffect.OnRaceClick(event.race) }
            RacesEvent.ViewAppeared -> refresh(true)
        }
    }

    companion object {
        // Helper functions for filtering
        private fun filterLiveRaces(races: List<RaceEntity>) = races.filter { it.isCompleted }
        private fun filterUpcomingRaces(races: List<RaceEntity>) = races.filter { it.isNotCompleted }
        // Conditionally filters and returns the list of races based on the currently selected tab index.
        private fun filterRacesForTab(model: RacesViewModel, tabIndex: Int, tabs: List<RacesSection>): List<RaceEntity> {
            // Indexes the tabs shown, which lack a section that has no races; an index past them
            // gives upcoming races.
            val isLiveTab = tabs.getOrNull(tabIndex) == RacesSection.PastRaces.INSTANCE
            return if (isLiveTab) filterLiveRaces(model.races)
            else filterUpcomingRaces(model.races)
        }
    }

    /** The races of the tab at [tabIndex] among the tabs shown. */
    internal fun filterRacesForTab(tabIndex: Int): List<RaceEntity> = filterRacesForTab(this, tabIndex, getState().tabList)

    // Returns the full list of possible tabs.
    private fun getTabs(): List<RacesSection> = listOf(
        RacesSection.UpcomingRaces.INSTANCE,
        RacesSection.PastRaces.INSTANCE
    )
}
