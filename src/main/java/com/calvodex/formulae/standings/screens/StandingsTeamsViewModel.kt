/*
 * Loads team standings for the teams screen and keeps them current with timed background pulls.
 * Every request from refreshRequests goes through one pipeline started in init. A user refresh
 * first shows a loading state. Then a full load or a quiet background load runs on the IO
 * dispatcher, and its result replaces the screen state. A successful full load marks the first
 * load as done and schedules pulling through the shared handler, while a failed one cancels
 * pulling. Manual refresh taps only restart pulling after a first load has succeeded.
 */
package com.calvodex.formulae.standings.screens

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.utils.autopulling.AutoPuller
import com.calvodex.formulae.common.utils.autopulling.AutoPullingHandlerImpl
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.extensions.valueOrNull
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.remote_config_domain.usecase.MinimumVersionUseCase
import com.calvodex.formulae.standings_domain.usecase.StandingsSelectionUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class StandingsTeamsViewModel @Inject constructor(
    private val minimumVersionUseCase: MinimumVersionUseCase,
    private val championshipIdUseCase: ChampionshipIdUseCase,
    dispatcherProvider: DispatcherProvider,
    private val autoPullingHandler: AutoPullingHandlerImpl,
    private val getStandingsTeamsUseCase: StandingsSelectionUseCase
) : BaseViewModel<StandingsTeamsScreenState, StandingsTeamsEvent, StandingsNavigationEvent>(),
    AutoPuller {

    /**
     * Stays true until the first successful full load. While it is true, RefreshClicked does
     * nothing, so pulling cannot be started before any teams have loaded.
     */
    private val isInitialLoad = MutableStateFlow(true)

    init {
        // The flowOn below moves this first onEach and the map onto the IO dispatcher. The last
        // onEach, which stores the new state, still runs in viewModelScope's context.
        refreshRequests
            .onEach {
                // Background pulls skip this step, so the screen keeps its current content and
                // shows no spinner.
                if (!it.isAutoRefreshing) {
                    setScreenState { state.copy(isLoading = true, error = null) }
                }
            }
            .map {
                if (it.isAutoRefreshing)
                    loadTeamsAutoPulled()
                else                     loadTeams()
            }
            .flowOn(dispatcherProvider.io())
            .onEach { newState ->
                setScreenState { newState }
            }
            .launchIn(viewModelScope)
    }

    private suspend fun loadTeams(): StandingsTeamsScreenState {
        return when (val result = getStandingsTeamsUseCase.standingsRepository.getTeamStandings()) {
            is Result.Failure -> {
                // Pulling is stopped while the error is shown. Only RetryClicked starts a full
                // load again.
                cancelPulling()
                state.copy(isLoading = false, error = result.error)
            }

            is Result.Success -> {
                isInitialLoad.value = false
                // Each successful full load schedules pulls that start after 15000 ms. The period
                // is left to the default of AutoPuller.pull.
                pull(initialDelay = 15000,scope = viewModelScope,block = { refresh(false, true) })
                // The copy uses state as it is when the load finishes, so fields not named here
                // keep their latest values.
                state.copy(
                    isLoading = false,
                    teams = result.data,
                    showSeasonSwitchOverMessage = championshipIdUseCase.getChampionshipId() != minimumVersionUseCase.seasonNumber()
                )
            }
        }
    }

    // A failed background pull keeps the teams already shown
    private suspend fun loadTeamsAutoPulled(): StandingsTeamsScreenState {
        val result = getStandingsTeamsUseCase.standingsRepository.getTeamStandings()
        return state.copy(teams = result.valueOrNull() ?: state.teams)
    }

    override fun pull(initialDelay: Long, period: Long, scope: CoroutineScope, block: suspend () -> Unit) {
        autoPullingHandler.pull(initialDelay, period, scope, block)
    }

    fun cancelPulling() {
        autoPullingHandler.cancelPulling()
    }

    override fun createInitialState(): StandingsTeamsScreenState {
        return StandingsTeamsScreenState()
    }

    override suspend fun handleAction(action: StandingsTeamsEvent) {
        when (action) {
            StandingsTeamsEvent.BackPressed -> {
                cancelPulling()
            }
            StandingsTeamsEvent.RefreshClicked -> {
                when(isInitialLoad.value){
                    true->{}
                    // After the first load, a tap reschedules pulling with the handler's default
                    // delay and period instead of loading at once.
                    false -> pull(scope = viewModelScope,block = { refresh(false, true) })
                }
            }
            // Only a retry forces a visible full load with the loading state and a cleared error.
            StandingsTeamsEvent.RetryClicked -> refresh(true)
            is StandingsTeamsEvent.TeamClicked -> {
                setEffect { StandingsNavigationEvent.OpenTeamDetails(action.team.teamId) }
            }
        }
    }
}
