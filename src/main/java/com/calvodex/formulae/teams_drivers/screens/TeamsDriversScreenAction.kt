/*
 * Events sent to the teams and drivers view model; of the three, Idle and TabClicked also
 * implement ScopedViewModelEvent, while TabSelected does not.
 */
package com.calvodex.formulae.teams_drivers.screens

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

sealed class TeamsDriversScreenAction : ViewModelEvent {

    object Idle : TeamsDriversScreenAction(), ScopedViewModelEvent

    data class TabSelected(val index: Int) : TeamsDriversScreenAction()

    data class TabClicked(val index: Int) : TeamsDriversScreenAction(), ScopedViewModelEvent
}
