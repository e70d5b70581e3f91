/*
 * Runs the teams-preferences screen with the same pattern as the drivers view model, holding one
 * anyItemSelected flag in TeamsPreferencesState and answering each FollowingAction with
 * FollowingState effects. The flag starts from whether recentIds is non-empty. A non-empty save
 * writes ids and tla values to updateFavouriteTeams, clears the preselected team, records the ids
 * through setPreSelectedDrivers and emits Empty; continuing or saving an empty list only clears
 * the team and emits Failed.
 */
package com.calvodex.formulae.sso.screen.following

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.sso_domain.usecase.AccessChecker
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase

class FollowingTeamsPreferencesViewModel(
    private val saveFollowingTeamsUseCase: AccessChecker,
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase
) : BaseViewModel<TeamsPreferencesState, FollowingAction, FollowingState>() {
    init {
        setScreenState {
            val currentState = state
            val preselectedDrivers = preSelectedTeamDriverPreferencesUseCase.preSelectedTeamDriverPreferencesRepository.recentIds
            val anyItemSelected =
                if (preselectedDrivers ==null || preselectedDrivers.isEmpty()) false  else true
            TeamsPreferencesState(anyItemSelected)
        }
    }
    override fun createInitialState(): TeamsPreferencesState = TeamsPreferencesState(false)

    override suspend fun handleActions(action: FollowingAction) {
        when (action) {
            // Shares the empty-save path below: clear the preselected team and emit Failed, with
            // no repository write.
            FollowingAction.OnContinue -> {
                preSelectedTeamDriverPreferencesUseCase.removePreSelectedTeam(null)
                setEffect { FollowingState.Failed.instance }
            }
            is FollowingAction.OnSaveFollowings -> {
                // Reset first so the flag stays false if the list is empty and only turns true
                // after updateFavouriteTeams returns.
                setScreenState {
                    TeamsPreferencesState(false)
                }
                if(action.followingTeams.isEmpty()) {
                    preSelectedTeamDriverPreferencesUseCase.removePreSelectedTeam(null)
                    setEffect { FollowingState.Failed.instance }
                    return
                }
                val ids = mutableListOf<String>()
                val names = mutableListOf<String>()
                // ids and names share indexes, one entry per selected team.
                action.followingTeams.forEach {
                    ids.add(it.selectionId)
                    names.add(it.tla)
                }
                saveFollowingTeamsUseCase.authRepository.updateFavouriteTeams(ArrayList(ids), ArrayList(names))
                preSelectedTeamDriverPreferencesUseCase.removePreSelectedTeam(null)
                preSelectedTeamDriverPreferencesUseCase.setPreSelectedDrivers(action.followingTeams.map { it.selectionId })
                setScreenState {
                    TeamsPreferencesState(true)
                }
                setEffect { FollowingState.Empty.instance }
            }

            // OnBack touches no state or storage; it only emits Loaded.
            FollowingAction.OnBack -> {
                setEffect { FollowingState.Loaded.instance }
            }
            is FollowingAction.OnItemSelected -> {
                setScreenState {
                    TeamsPreferencesState(action.anyItemSelected)
                }

            }
        }
    }
}
