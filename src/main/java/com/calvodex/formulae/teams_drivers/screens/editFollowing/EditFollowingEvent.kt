/*
 * States the edit following screen receives: close, back, dismiss, retry and save, a tab clicked
 * by index, and an edit-favourite click carrying whether it came from the driver section.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class EditFollowingEvent : ViewModelState {

    object OnClose : EditFollowingEvent()

    object OnBack : EditFollowingEvent()

    data class OnTabClicked(val index: Int) : EditFollowingEvent()

    data class OnEditFavouriteClick(val isDriverSection: Boolean) : EditFollowingEvent()

    object OnDismiss : EditFollowingEvent()

    object OnRetry : EditFollowingEvent()

    object OnSave : EditFollowingEvent()
}
