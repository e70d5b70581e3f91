/*
 * Defines the closed set of events that the edit-following screen sends through its onAction
 * callback, each either a singleton object or a data class compared by value. Because the class is
 * sealed, a when over EditFollowingAction can be exhaustive without an else branch, so adding a
 * subtype breaks such whens at compile time until they handle it.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.teams_drivers_domain.entity.SelectionDataEntity

sealed class EditFollowingAction : ViewModelEvent {
    data class TabSelected(val index: Int) : EditFollowingAction()

    /**
     * TabClicked, ConfirmClick and DismissClick also implement ScopedViewModelEvent, unlike
     * TabSelected, which carries the same index payload.
     */
    data class TabClicked(val index: Int) : EditFollowingAction(), ScopedViewModelEvent
    /**
     * Objects are singletons, so every ConfirmClick or DismissClick sent is the same instance and
     * compares equal by identity.
     */
    object ConfirmClick : EditFollowingAction(), ScopedViewModelEvent
    object DismissClick : EditFollowingAction(), ScopedViewModelEvent

    data class UpdateFavFollowings(
        val followingDriver: List<SelectionDataEntity>,
        val followingTeams: List<SelectionDataEntity>
    ) : EditFollowingAction()

    data class SetSaveEnabled(val enable: Boolean) : EditFollowingAction()
    data class SignInResult(val result: Boolean) : EditFollowingAction()
    /**
     * FavouriteClickHandler builds this with the current selection of the tab that was clicked.
     */
    data class EditFavouriteClick(
        val isDriverSection: Boolean,
        val preSelectedList: List<SelectionDataEntity>
    ) : EditFollowingAction()
    data class OnReloadView(val shouldReload: Boolean) : EditFollowingAction()
}
