/*
 * Loads driver standings whenever a refresh is requested and publishes each result as the new
 * screen state. Refresh requests pass through ScreenStateFlow, whose ScreenStateCollector picks a
 * full fetch (fetchStandings) for manual refreshes or a quiet re-read (watchData) for automatic
 * ones, runs on the io dispatcher, and hands each state back to setScreenState on the view model
 * scope. A successful fetch clears loadingState and starts auto-pulling with a 15000 ms argument,
 * while a failed fetch or stopPulling cancels it. Reload requests are ignored until loadingState
 * has been cleared.
 */
package com.calvodex.formulae.standings.screens

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.RefreshState
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common.utils.autopulling.AutoPuller
import com.calvodex.formulae.common.utils.autopulling.AutoPullingHandlerImpl
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.extensions.valueOrNull
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.remote_config_domain.usecase.MinimumVersionUseCase
import com.calvodex.formulae.standings_domain.usecase.StandingsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class StandingsDriverViewModel(
    private val remoteConfigUseCase: MinimumVersionUseCase,
    private val featureFlagUseCase: ChampionshipIdUseCase,
    private val autoPuller: AutoPullingHandlerImpl,
    dispatcherProvider: DispatcherProvider,
    private val getStandingsDriversUseCase: StandingsUseCase,
) : BaseViewModel<StandingDriverScreenState, StandingsScreenEvent, StandingsNavigationEvent2>(), AutoPuller by autoPuller {

    /**
     * Starts true and is set false only after a successful fetch; nothing shown here sets it back
     * to true.
     */
    private val loadingState = MutableStateFlow(true)

    init {
        // Collect screen state changes based on refresh requests
        ScreenStateFlow(
            upstream = refreshRequests.onEach { refreshState ->
                // Show the loading state unless this is an automatic refresh
                if (!refreshState.isAutoRefreshing) {
                    // Clearing the error here makes an earlier failure message disappear while the
                    // new manual request is running.
                    setScreenState { getState().copy(isLoading = true, error = null) }
                }
            },
            model = this
        )
            .flowOn(dispatcherProvider.io())
            .onEach { newState -> setScreenState { newState } }
            .launchIn(viewModelScope)
    }

    fun stopPulling() {
        autoPuller.cancelPulling()
    }

    override fun createInitialState(): StandingDriverScreenState {
        return StandingDriverScreenState()
    }

    override suspend fun handleAction(viewModelEvent: StandingsScreenEvent) {
        when (val event = viewModelEvent as StandingsScreenEvent) {
            is StandingsScreenEvent.DriverClicked -> {
                setEffect { StandingsNavigationEvent2.OpenDriverDetails(event.driver.driverId) }
            }
            // Passes the same 15000L argument that fetchStandings uses after a success, but with
            // OnResumeSuspendLambda as the block.
            StandingsScreenEvent.ResumeRequested -> pull(
                15000L,
                scope = viewModelScope,
                block = OnResumeSuspendLambda(this)
            )
            StandingsScreenEvent.ReloadRequested -> {
                // Ignores reloads until the first fetch has succeeded, because loadingState is
                // still true before then.
                if (loadingState.value.not())
                    pull(
                        scope = viewModelScope,
                        block = FetchDataSuspendLambda(this)
                    )
            }
            StandingsScreenEvent.BackRequested -> {
                refresh(reset = true)
            }
        }
    }

    /**
     * When the result has no value, the previous drivers are kept, so a failing automatic refresh
     * leaves the list and the error field unchanged.
     */
    private suspend fun watchData(): StandingDriverScreenState {
        val newEvents = getStandingsDriversUseCase.standingsRepository.getDriverStandings()
        return getState().copy(
            drivers = newEvents.valueOrNull() ?: getState().drivers
        )
    }

    /**
     * Works as a custom flow: collecting it collects the refresh requests and turns each one into
     * a screen state through ScreenStateCollector.
     */
    private class ScreenStateFlow(
        private val upstream: Flow<RefreshState>,
        private val model: StandingsDriverViewModel
    ) : Flow<StandingDriverScreenState> {
        override suspend fun collect(collector: FlowCollector<StandingDriverScreenState>) {
            upstream.collect(ScreenStateCollector(collector, model))
        }
    }

    private class ScreenStateCollector(
        private val upstream: FlowCollector<StandingDriverScreenState>,
        private val model: StandingsDriverViewModel
    ) : FlowCollector<RefreshState> {
        override suspend fun emit(value: RefreshState) {
            // For example, a request with isAutoRefreshing true only swaps in fresh drivers, while
            // a manual one goes through fetchStandings and also updates the error and loading
            // fields.
            val newState = if (value.isAutoRefreshing) {
                model.watchData()
            } else {
                fetchStandings(model)
            }
            upstream.emit(newState)
        }
    }

    companion object {
        private suspend fun fetchStandings(model: StandingsDriverViewModel): StandingDriverScreenState {
            val result = model.getStandingsDriversUseCase.standingsRepository.getDriverStandings()
            when (result) {
                is Result.Failure -> {
                    // Cancels auto-pulling on failure so that polling stops, then reports the
                    // error with loading cleared.
                    model.autoPuller.cancelPulling()
                    return model.getState().copy(
                        error = result.error,
                        isLoading = false
                    )
                }

                is Result.Success -> {
                    model.loadingState.value = false
                    // Every success schedules further pulls with FetchDataSuspendLambda.
                    model.pull(
                        15000L,
                        scope = model.viewModelScope,
                        block = FetchDataSuspendLambda(model),
                    )
                    // The switch-over message is shown whenever the championship id differs from
                    // the season number; for example, 10 against 11 gives true.
                    return model.getState().copy(
                        drivers = result.data,
                        isLoading = false,
                        showSeasonSwitchOverMessage = model.featureFlagUseCase.getChampionshipId() != model.remoteConfigUseCase.seasonNumber()
                    )
                }
            }
        }
    }
}
