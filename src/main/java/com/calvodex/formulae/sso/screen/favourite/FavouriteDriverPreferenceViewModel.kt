package com.calvodex.formulae.sso.screen.favourite

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.sso_domain.usecase.AuthUseCase
import com.calvodex.formulae.sso_domain.usecase.VerifyEmailUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase

class FavouriteDriverPreferenceViewModel(
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase,
    private val favouriteUseCase: AuthUseCase,
    private val getUserNameUseCase: VerifyEmailUseCase
): BaseViewModel<FavouriteDriverState, FavouriteDriverAction, FavouriteDriverEffect>() {
    override val initialState: FavouriteDriverState
        get() = FavouriteDriverState

    override suspend fun handleAction(action: FavouriteDriverAction) {
        when (action) {
            is FavouriteDriverAction.SaveFavourite -> {
                // A null favourite is not skipped; a null id and a null tla are passed to
                // saveFavouriteDriver.
                favouriteUseCase.repository.saveFavouriteDriver(
                    action.favourite?.selectionId,
                    action.favourite?.tla
                )
                // The preselected team is cleared only after the save call returns; Skip clears it
                // the same way.
                preSelectedTeamDriverPreferencesUseCase.setPreSelectedTeam(null)
                // The user name is read when the effect is built and is carried in
                // NavigateToDriver.
                setEffect { FavouriteDriverEffect.NavigateToDriver(
                    getUserNameUseCase.repository.getUserName()
                ) }
            }
            is FavouriteDriverAction.Back -> setEffect { FavouriteDriverEffect.Back }
            FavouriteDriverAction.Skip -> {
                preSelectedTeamDriverPreferencesUseCase.setPreSelectedTeam(null)
                setEffect { FavouriteDriverEffect.NavigateToDriver(
                    getUserNameUseCase.repository.getUserName()
                ) }
            }
            // Next emits Finish without saving a driver or clearing the preselected team.
            FavouriteDriverAction.Next -> setEffect { FavouriteDriverEffect.Finish }
        }
    }
}
