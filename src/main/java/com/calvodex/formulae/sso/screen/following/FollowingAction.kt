/*
 * Defines the closed set of view-model events for the following step: a selection flag, a save
 * carrying the chosen SelectionDataEntity list, and continue and back. All but the save also
 * implement ScopedViewModelEvent.
 */
package com.calvodex.formulae.sso.screen.following

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.teams_drivers_domain.entity.SelectionDataEntity

sealed class FollowingAction : ViewModelEvent {

    data class OnItemSelected(val anyItemSelected: Boolean) : FollowingAction(),
        ScopedViewModelEvent

    data class OnSaveFollowings(
        val followingTeams: List<SelectionDataEntity>,
    ) : FollowingAction()

    object OnContinue : FollowingAction(),
        ScopedViewModelEvent

    object OnBack : FollowingAction(),
        ScopedViewModelEvent
}
