/*
 * Handles the favourite-team screen's actions, saving the chosen team through the auth repository
 * and emitting FavouriteState values as effects. SaveFavourite and Skip both clear the
 * pre-selected team and emit Empty, so a collector cannot tell them apart; Next emits Loaded and
 * Back emits Failed, neither touching storage.
 */
package com.calvodex.formulae.sso.screen.favourite

import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.sso_domain.usecase.AuthUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase

class FavouriteTeamPreferenceViewModel(
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase,
    private val favouriteUseCase: AuthUseCase,
): BaseViewModel<FavouriteTeamsState, FavouriteListAction, FavouriteState>() {

    override fun createInitialState(): FavouriteTeamsState = FavouriteTeamsState.instance


    override suspend fun handleAction(action: FavouriteListAction) {
        when (action) {
            is FavouriteListAction.SaveFavourite -> {
                // With a null favourite, both selectionId and tla are passed as null.
                favouriteUseCase.authRepository.setFavouriteTeam(
                    action.favourite?.selectionId,
                    action.favourite?.tla
                )
                // Runs only after setFavouriteTeam returns, so a throwing save leaves the
                // pre-selection in place and sends no effect.
                preSelectedTeamDriverPreferencesUseCase.removePreSelectedTeam(null)
                setEffect { FavouriteState.Empty.instance }
            }
            is FavouriteListAction.Next -> setEffect { FavouriteState.Loaded.instance }
            FavouriteListAction.Skip -> {
                preSelectedTeamDriverPreferencesUseCase.removePreSelectedTeam(null)
                setEffect { FavouriteState.Empty.instance }
            }
            FavouriteListAction.Back -> {
                setEffect { FavouriteState.Failed.instance }
            }
        }
    }
}
