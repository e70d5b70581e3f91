/*
 * Defines the events the favourite-driver onboarding step sends to its view model.
 */
package com.calvodex.formulae.sso.screen.favourite

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.teams_drivers_domain.entity.SelectionDataEntity

sealed class FavouriteDriverAction : ViewModelEvent {
    object Next : FavouriteDriverAction(), ScopedViewModelEvent
    object Back : FavouriteDriverAction(), ScopedViewModelEvent
    object Skip : FavouriteDriverAction(), ScopedViewModelEvent
    /**
     * Unlike Next, Back and Skip, this event is not a ScopedViewModelEvent, and its favourite may
     * be null.
     */
    data class SaveFavourite(val favourite: SelectionDataEntity?) : FavouriteDriverAction()
}
