/*
 * Defines the user actions that the edit-favourite screen sends to its view model, and
 * handleActions handles each of them in its own branch.
 */
package com.calvodex.formulae.teams_drivers.screens.editFavourite

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.teams_drivers_domain.entity.SelectionDataEntity

sealed class EditFavouriteAction : ViewModelEvent {
    object Submit : EditFavouriteAction()
    object Retry : EditFavouriteAction()
    /**
     * Dismiss is the only action that is also a ScopedViewModelEvent.
     */
    object Dismiss : EditFavouriteAction(), ScopedViewModelEvent
    data class SaveFavourite(val favourite: List<SelectionDataEntity>) : EditFavouriteAction()
    data class SignInResult(val result: Boolean) : EditFavouriteAction()
}
