package com.calvodex.formulae.sso.screen.following

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.sso_domain.usecase.AccessChecker
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase

class FollowingTeamsPreferencesViewModel(
    private val saveFollowingTeamsUseCase: AccessChecker,
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase
) : BaseViewModel<TeamsPreferencesState, FollowingState, FollowingAction>() {
    init {
        setScreenState {
            val currentState = state
            val preselectedDrivers = preSelectedTeamDriverPreferencesUseCase.preferencesRepository.getPreSelectedDriver()
            // True only when getPreSelectedDriver returns a non-empty value. Null and empty both
            // leave it false.
            val anyItemSelected =
                if (preselectedDrivers ==null || preselectedDrivers.isEmpty()) false  else true
            currentState.copy(anyItemSelected = anyItemSelected)
        }
    }
    override fun createInitialState(): TeamsPreferencesState = TeamsPreferencesState(anyItemSelected = false)

    override suspend fun handleActions(action: FollowingAction) {
        when (action) {
            FollowingAction.OnContinue -> {
                // Continue clears the preselected team before TeamsNavigateDone is emitted.
                preSelectedTeamDriverPreferencesUseCase.removePreSelectedTeam(null)
                setEffect { FollowingState.TeamsNavigateDone }
            }
            is FollowingAction.OnSaveFollowings -> {
                setScreenState {
                    state.copy(anyItemSelected = false)
                }
                // An empty selection saves nothing. It ends like OnContinue, with
                // TeamsNavigateDone rather than TeamsNavigateBack.
                if(action.followingTeams.isEmpty()) {
                    preSelectedTeamDriverPreferencesUseCase.removePreSelectedTeam(null)
                    setEffect { FollowingState.TeamsNavigateDone }
                    return
                }
                // Filled in one pass, so ids[i] and names[i] always describe the same team.
                val ids = mutableListOf<String>()
                val names = mutableListOf<String>()
                action.followingTeams.forEach {
                    ids.add(it.selectionId)
                    names.add(it.tla)
                }
                saveFollowingTeamsUseCase.authRepository.saveFollowingTeams(team = ids, name = names)
                preSelectedTeamDriverPreferencesUseCase.removePreSelectedTeam(null)
                preSelectedTeamDriverPreferencesUseCase.setPreSelectedDrivers(action.followingTeams.map { it.selectionId })
                setScreenState {
                    state.copy(anyItemSelected = true)
                }
                setEffect { FollowingState.TeamsNavigateBack }
            }

            // Back leaves every preselection untouched and only emits TeamsNavigateSkip.
            FollowingAction.OnBack -> {
                setEffect { FollowingState.TeamsNavigateSkip }
            }
            is FollowingAction.OnItemSelected -> {
                setScreenState {
                    state.copy(anyItemSelected = action.anyItemSelected)
                }

            }
        }
    }
}
