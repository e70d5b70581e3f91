/*
 * Loads the teams for the teams list screen and turns user actions into state changes or effects.
 * Each emission of refreshRequests first sets isLoading and clears error. It then fetches teams
 * through the use case's teamsRepository. Finally it writes back a state with isLoading false and
 * either the failure's error or the loaded teams. handleAction sends a TeamListItemBuilder effect
 * when a team is clicked and calls refresh for a refresh action.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.usecase.GetUserDataUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.GetTeamDetailsUseCase
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

class TeamsListViewModel(
    val teamListUseCase: GetTeamDetailsUseCase,
    dispatcherProvider: DispatcherProvider,
    val getUserDataUseCase: GetUserDataUseCase
) : BaseViewModel<TeamsListScreenState, TeamsListAction, TeamsEffect>() {

    init {
        // flowOn moves the first onEach and mapLatest onto the IO dispatcher, while the last
        // onEach, which publishes the result, runs in viewModelScope's context.
        refreshRequests
            .onEach { setScreenState { getState().copy(isLoading = true, error = null) } }
            .mapLatest {
                val result = teamListUseCase.teamsRepository.getTeams()
                // State is read after the fetch returns, so the copy keeps any changes made while
                // it ran, such as the loading flag set above.
                val state = getState()
                return@mapLatest when (result) {
                    is Result.Failure -> state.copy(
                        isLoading = false,
                        error = result.error
                    )

                    is Result.Success -> state.copy(
                        isLoading = false,
                        teams = result.data
                    )
                }

            }
            .flowOn(dispatcherProvider.io())
            .onEach { newState -> setScreenState { newState } }
            .launchIn(viewModelScope)
    }

    override fun createInitialState(): TeamsListScreenState = TeamsListScreenState()

    override suspend fun handleAction(action: TeamsListAction) {
        // A click becomes a one-off effect built from the action and this view model, not a state
        // change.
        when (val teamsListAction = action) {
            is TeamsListAction.TeamClicked -> setEffect(TeamListItemBuilder(teamsListAction, this))

            TeamsListAction.RefreshAction -> refresh(true)
        }
    }
}
