/*
 * Actions a favourite list can emit: a row click with its id, back, and NoneAction, which alone is
 * not a ScopedViewModelEvent.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class FavouriteListAction : ViewModelEvent {
    data class OnRowClick(val id: String) : FavouriteListAction(), ScopedViewModelEvent
    object BackAction : FavouriteListAction(), ScopedViewModelEvent
    object NoneAction : FavouriteListAction()
}
