/*
 * Turns edit-favourite screen actions into state updates and one-off events. The init block reads
 * from saved navigation state whether the screen edits drivers, and SaveFavourite uses that flag
 * to choose between signIn and register. A completed save sets shouldReload, and a later Submit
 * passes it on in OnGoBack. Retry and SignInResult emit an event only when their condition holds.
 */
package com.calvodex.formulae.teams_drivers.screens.editFavourite

import androidx.lifecycle.SavedStateHandle
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.sso_domain.usecase.AuthUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase

class EditFavouriteViewModel(
    isUserAuthorizedUseCase: IsLoggedInUseCase,
    private val preSelectedTeamDriverPreferencesUseCase: PreSelectedTeamDriverPreferencesUseCase,
    private val authUseCase: AuthUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<EditFavouriteScreenState, EditFavouriteAction, EditFavouriteEvent>() {

    init {

        // The navigation argument arrives as a string; anything other than "true" counts as false
        val isDriverSection = savedStateHandle.get<String?>("is_driver_section") == "true"
        // Keeps the current isSaveSuccess and replaces only the driver-section flag.
        setScreenState {
            EditFavouriteScreenState(isDriverSection, getState().isSaveSuccess)
        }
    }

    /**
     * Stays false until a SaveFavourite completes, so a Submit before any save reports no reload.
     */
    private var shouldReload = false


    val isUserAuthorizedUseCase: IsLoggedInUseCase = isUserAuthorizedUseCase

    override fun createInitialState(): EditFavouriteScreenState = EditFavouriteScreenState()

    override suspend fun handleActions(action: EditFavouriteAction) {
        when (action) {
            EditFavouriteAction.Dismiss -> setEffect { EditFavouriteEvent.Cancel }
            EditFavouriteAction.Submit -> {
                setEffect { EditFavouriteEvent.OnGoBack(shouldReload = shouldReload) }
            }

            is EditFavouriteAction.SaveFavourite -> {
                // Both lists follow the selection's order, so index i in each refers to the same
                // item.
                val compoundUrnList = arrayListOf<String>().also { list ->
                    action.favourite.forEach { item ->
                        list.add(item.selectionId)
                    }
                }
                val favouriteTlaList = arrayListOf<String>().also { list ->
                    action.favourite.forEach { item ->
                        list.add(item.tla)
                    }
                }
                // Takes the first item marked favourite, and with none, both favourite values
                // below are null. For example, [A, B(favourite), C(favourite)] yields B's
                // selectionId and tla, while all three items go into the lists.
                val favouriteItem = action.favourite.find {
                    it.isFavourite
                }
                val favouriteCompondUrn = favouriteItem?.selectionId
                val favouriteTla = favouriteItem?.tla
                val registerResponse =
                    if (getState().isDriverSection)
                        authUseCase.signIn(
                            favouriteCompondUrn,
                            favouriteTla,
                            compoundUrnList,
                            favouriteTlaList
                        )
                    else authUseCase.register(
                        favouriteCompondUrn, favouriteTla, compoundUrnList, favouriteTlaList
                    )
                // Set only after the call returns, so a later Submit sends OnGoBack with
                // shouldReload = true.
                shouldReload = true
                // Clears the stored pre-selected drivers once the selection has been sent.
                preSelectedTeamDriverPreferencesUseCase.setPreSelectedDrivers(null)
                setScreenState {
                    // The call's result goes into the slot that the init block fills from
                    // isSaveSuccess.
                    EditFavouriteScreenState(getState().isDriverSection, registerResponse)
                }
                setEffect { EditFavouriteEvent.Dismiss }
            }

            is EditFavouriteAction.SignInResult -> {
                // A false result emits nothing.
                if (action.result)
                    setEffect { EditFavouriteEvent.Edit }
            }

            EditFavouriteAction.Retry -> {
                // Confirm is emitted only when the user is not logged in, and otherwise Retry does
                // nothing.
                if (!isUserAuthorizedUseCase.isLoggedIn())
                    setEffect { EditFavouriteEvent.Confirm }
            }
        }
    }
}
