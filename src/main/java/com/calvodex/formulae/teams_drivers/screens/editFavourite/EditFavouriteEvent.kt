/*
 * States of the edit favourite flow: confirm, dismiss, cancel, edit, and going back with a flag
 * telling whether to reload.
 */
package com.calvodex.formulae.teams_drivers.screens.editFavourite

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class EditFavouriteEvent : ViewModelState {

    object Confirm : EditFavouriteEvent()

    object Dismiss : EditFavouriteEvent()

    object Cancel : EditFavouriteEvent()

    data class OnGoBack(val shouldReload: Boolean) : EditFavouriteEvent()

    object Edit : EditFavouriteEvent()
}
