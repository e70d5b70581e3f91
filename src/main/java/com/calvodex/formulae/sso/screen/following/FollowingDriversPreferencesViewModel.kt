/*
 * Drives the driver-preferences screen: it seeds a single anyItemSelected flag at construction,
 * then maps each DriversPreferencesAction to a new state, a one-off DriversPreferencesEffect, or
 * both. Saving copies the selection into the auth repository and the preselection use case, while
 * skipping or saving nothing only clears the preselected team. The flag is reset to false at the
 * start of every save and set back to true only once a non-empty selection has been stored.
 */
package com.calvodex.formulae.sso.screen.following

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.sso_domain.usecase.AccessChecker
import com.calvodex.formulae.sso_domain.usecase.ForgotPasswordUseCase
import com.calvodex.formulae.sso_domain.usecase.VerifyEmailUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase

class FollowingDriversPreferencesViewModel(
    private val saveFollowingDriversUseCase: AccessChecker,
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase,
    private val getUserNameUseCase: VerifyEmailUseCase,
    private val getUserFollowingDriversUseCase: ForgotPasswordUseCase
) : BaseViewModel<DriversPreferencesState, DriversPreferencesAction, DriversPreferencesEffect>() {
    init {
        // Without a preselection, fall back to the drivers the user already follows
        setScreenState {
            val currentState = state
            val preselectedDrivers = preSelectedTeamDriverPreferencesUseCase.preSelectedTeamDriverPreferencesRepository.primaryId
            // The flag is true whenever primaryId is non-empty, and otherwise true only if
            // getUserFollowingDriversUseCase returns a non-null, non-empty result.
            val anyItemSelected =
                if (preselectedDrivers ==null || preselectedDrivers.isEmpty()) getUserFollowingDriversUseCase().isNullOrEmpty().not() else true
            DriversPreferencesState(anyItemSelected)
        }
    }
    override fun createInitialState(): DriversPreferencesState = DriversPreferencesState(false)

    override suspend fun handleActions(action: DriversPreferencesAction) {
        when (action) {
            DriversPreferencesAction.SaveDriversClicked -> setEffect { DriversPreferencesEffect.NavigateDoneEffect }
            is DriversPreferencesAction.OnSaveFollowings -> {
                setScreenState {
                    DriversPreferencesState(false)
                }
                // An empty selection clears the preselected team and emits Skip, like SkipDrivers,
                // and returns before anything is saved, so the flag stays false.
                if(action.followingDriver.isEmpty()) {
                    preSelectedTeamDriverPreferencesUseCase.setPreSelectedTeam(null)
                    setEffect { DriversPreferencesEffect.Skip(getUserNameUseCase()) }
                    return
                }
                val ids = mutableListOf<String>()
                val names = mutableListOf<String>()
                // Builds two index-aligned lists, e.g. entities ("1","AAA") and ("2","BBB") give
                // ids [1, 2] and names [AAA, BBB].
                action.followingDriver.forEach {
                    ids.add(it.selectionId)
                    names.add(it.tla)
                }
                saveFollowingDriversUseCase.authRepository.updateFavouriteDrivers(ArrayList(ids), ArrayList(names))
                // After saving, the preselected team is cleared and the driver preselection is
                // replaced by the saved selectionIds.
                preSelectedTeamDriverPreferencesUseCase.setPreSelectedTeam(null)
                preSelectedTeamDriverPreferencesUseCase.setPreSelectedDrivers(action.followingDriver.map { it.selectionId })
                setScreenState {
                    DriversPreferencesState(true)
                }
                setEffect { DriversPreferencesEffect.NavigateBackEffect }
            }

            DriversPreferencesAction.SkipDrivers -> {
                preSelectedTeamDriverPreferencesUseCase.setPreSelectedTeam(null)
                setEffect { DriversPreferencesEffect.Skip(getUserNameUseCase()) }
            }
            is DriversPreferencesAction.OnItemSelected -> {
                setScreenState {
                    DriversPreferencesState(action.anyItemSelected)
                }
            }

            DriversPreferencesAction.LoadDrivers -> {
                setEffect { DriversPreferencesEffect.NavigateHomeEffect }
            }
        }
    }
}
