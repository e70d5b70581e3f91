/*
 * Defines the driver-preferences screen's events as a closed set that
 * FollowingDriversPreferencesViewModel.handleActions matches exhaustively; only OnSaveFollowings
 * lacks the ScopedViewModelEvent marker.
 */
package com.calvodex.formulae.sso.screen.following

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.teams_drivers_domain.entity.SelectionDataEntity

sealed class DriversPreferencesAction : ViewModelEvent {
    object SaveDriversClicked : DriversPreferencesAction(), ScopedViewModelEvent

    object SkipDrivers : DriversPreferencesAction(), ScopedViewModelEvent

    data class OnItemSelected(val anyItemSelected: Boolean) : DriversPreferencesAction(), ScopedViewModelEvent
    object LoadDrivers : DriversPreferencesAction(), ScopedViewModelEvent

    /**
     * Carries the chosen entities; an empty list is handled as a skip rather than a save.
     */
    data class OnSaveFollowings(val followingDriver: List<SelectionDataEntity>) : DriversPreferencesAction()
}
