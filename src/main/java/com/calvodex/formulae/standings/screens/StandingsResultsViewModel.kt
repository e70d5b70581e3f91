package com.calvodex.formulae.standings.screens

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelAction
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common.utils.autopulling.AutoPuller
import com.calvodex.formulae.common.utils.autopulling.AutoPullingHandlerImpl
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.extensions.valueOrNull
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.standings_domain.usecase.StandingsRefreshUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class StandingsResultsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val autoPuller: AutoPullingHandlerImpl,
    internal val remoteConfigUseCase: ChampionshipIdUseCase,
    internal val settingsDataSource: ServiceUrls,
    private val analyticsTracker: AnalyticsTracker,
    private val getStandingsRacesUseCase: StandingsRefreshUseCase
) : BaseViewModel<StandingsResultsScreenState, StandingsEvent, StandingsScreenAction>(), AutoPuller {

    /**
     * Starts true and is set to false after a successful full fetch, so the Retry branch starts
     * polling only once that has happened.
     */
    private val pullingEnabled = MutableStateFlow(true)

    init {
        // Each refresh request is handled in order. A non-automatic one first shows the loading
        // spinner and clears the error; the map then picks a quiet refresh for automatic requests
        // and a full fetch otherwise. flowOn moves these upstream steps, including the repository
        // call, to the io dispatcher, while the final state update runs on viewModelScope's
        // dispatcher.
        refreshRequests.onEach { refreshState ->
            if(!refreshState.isAutoRefreshing) {
                setScreenState {
                    getState().copy(
                        isLoading = true,
                        error = null
                    )
                }
            }
        }
            .map { refreshState ->
                if (refreshState.isAutoRefreshing) {
                    refreshStandings()
                } else {
                    fetchStandings()
                }
            }
            .flowOn(dispatcherProvider.io())
            .onEach { newState ->
                setScreenState { newState }
            }.launchIn(viewModelScope)
    }

    /**
     * Builds the next state by copying the current one, so other fields carry over, and on failure
     * the previously loaded data is kept alongside the error.
     */
    private suspend fun fetchStandings(): StandingsResultsScreenState {
        return when (val result = getStandingsRacesUseCase.standingsRepository.getStandingsRacesForCurrentChampionship()) {
            is Result.Failure -> {
                // A failed fetch stops any running polling, so no automatic refresh follows an
                // error until polling is started again.
                autoPuller.cancelPulling()
                getState().copy(
                    isLoading = false,
                    error = result.error
                )
            }
            is Result.Success -> {
                // Records that a full fetch has succeeded, which lets a later Retry start polling.
                pullingEnabled.value = false
                // Each successful full fetch starts polling every 15000 ms (15 s), calling
                // an auto refresh (no spinner) on each tick.
                pull(
                    initialDelay = 15000L,
                    scope = viewModelScope,
                    block = { refresh(false, true) }
                )

                // error is not set here because the manual request already cleared it before the
                // fetch ran.
                getState().copy(
                    isLoading = false,
                    data = result.data
                )
            }
        }
    }

    // Keeps the current data when the refresh fails.
    private suspend fun refreshStandings(): StandingsResultsScreenState {
        val result = getStandingsRacesUseCase.standingsRepository.getStandingsRacesForCurrentChampionship()
        // When the result yields no value the current data stays, and isLoading and error are left
        // as they are, so a failing auto refresh shows neither a spinner nor an error.
        return getState().copy(
            data = result.valueOrNull() ?: getState().data
        )
    }

    override fun pull(
        initialDelay: Long,
        delay: Long,
        scope: CoroutineScope,
        block: suspend () -> Unit
    ) {
        // Delegates to the shared autoPuller, the same object that fetchStandings, Dismiss and
        // stopAutoPull cancel through.
        autoPuller.pull(initialDelay, delay, scope, block)
    }

    /**
     * Cancels polling without going through the action flow and leaves the screen state unchanged.
     */
    fun stopAutoPull() {
        autoPuller.cancelPulling()
    }

    override fun createInitialState(): StandingsResultsScreenState {
        return StandingsResultsScreenState()
    }

    override suspend fun handleAction(action: StandingsEvent) {
        val event = action as StandingsEvent
        when(event){
            StandingsEvent.Dismiss -> {
                // Only stops polling, and the shown data and state stay as they are.
                autoPuller.cancelPulling()
            }
            StandingsEvent.Retry -> {
                // Retry does nothing until at least one full fetch has succeeded.
                if(!pullingEnabled.value) {
                    // With initialDelay and delay left out, the defaults declared
                    // by AutoPuller apply, not the 15000 ms used after a fetch.
                    pull(
                        scope = viewModelScope,
                        block = { refresh(true) }
                    )
                }
            }

            is StandingsEvent.RaceClicked -> {
                // The screen view is tracked with the clicked race's title before the effect is
                // emitted.
                analyticsTracker.trackScreen(AnalyticsEvent2.StandingsResultDetails(event.race.raceTitle))
                setEffect(StandingsStateLambda(event, this))
            }
            StandingsEvent.Refresh -> {
                // Requests a refresh directly, without the Retry guard, so it works even before
                // any fetch has succeeded.
                refresh(true)
            }
        }
    }
}
