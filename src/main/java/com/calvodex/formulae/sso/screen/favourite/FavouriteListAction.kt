/*
 * Mirrors FavouriteDriverAction case for case, but as a separate sealed type for a favourites
 * list.
 */
package com.calvodex.formulae.sso.screen.favourite

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.teams_drivers_domain.entity.SelectionDataEntity

sealed class FavouriteListAction : ViewModelEvent {
    object Next : FavouriteListAction(), ScopedViewModelEvent
    object Back : FavouriteListAction(), ScopedViewModelEvent
    object Skip : FavouriteListAction(), ScopedViewModelEvent
    /**
     * SaveFavourite alone is not a ScopedViewModelEvent, and its favourite may be null.
     */
    data class SaveFavourite(val favourite: SelectionDataEntity?) : FavouriteListAction()
}
