/*
 * Defines two parameterless events, add and remove, typed as ViewModelState rather than
 * ViewModelEvent.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class FavouriteListsEvent : ViewModelState {

    object OnAddClick : FavouriteListsEvent()

    object OnRemoveClick : FavouriteListsEvent()
}
