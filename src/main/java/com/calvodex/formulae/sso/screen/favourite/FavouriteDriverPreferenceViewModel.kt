/*
 * Handles the favourite-driver screen's actions by persisting a choice, clearing any pre-selected
 * team and emitting navigation effects through setEffect. SaveFavourite and Skip both clear the
 * pre-selection and end with OnNext carrying the user name; only SaveFavourite writes to the
 * profile first. Back and Next emit Back and Finish without touching storage.
 */
package com.calvodex.formulae.sso.screen.favourite

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.sso_domain.usecase.AuthUseCase
import com.calvodex.formulae.sso_domain.usecase.VerifyEmailUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase

class FavouriteDriverPreferenceViewModel(
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase,
    private val favouriteUseCase: AuthUseCase,
    private val getUserNameUseCase: VerifyEmailUseCase
): BaseViewModel<FavouriteDriversState, FavouriteDriverAction, FavouriteDriverEffect>() {
    override fun createInitialState(): FavouriteDriversState = FavouriteDriversState.instance

    override suspend fun handleAction(action: FavouriteDriverAction) {
        when (action) {
            is FavouriteDriverAction.SaveFavourite -> {
                // A null favourite sends null for both selectionId and tla rather than skipping
                // the update.
                favouriteUseCase.authRepository.updateUserProfile(
                    action.favourite?.selectionId,
                    action.favourite?.tla
                )
                // Runs only after the profile update returns, so if that update throws, the
                // pre-selection stays and no effect is sent.
                preSelectedTeamDriverPreferencesUseCase.setPreSelectedTeam(null)
                // The user name is read when the effect is built and is carried in
                // OnNext.
                setEffect { FavouriteDriverEffect.OnNext(
                    getUserNameUseCase()
                ) }
            }
            is FavouriteDriverAction.Back -> setEffect { FavouriteDriverEffect.Back }
            FavouriteDriverAction.Skip -> {
                preSelectedTeamDriverPreferencesUseCase.setPreSelectedTeam(null)
                setEffect { FavouriteDriverEffect.OnNext(
                    getUserNameUseCase()
                ) }
            }
            FavouriteDriverAction.Next -> setEffect { FavouriteDriverEffect.Finish }
        }
    }
}
