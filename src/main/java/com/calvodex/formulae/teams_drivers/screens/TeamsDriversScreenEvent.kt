/*
 * States the teams and drivers screen receives: the screen dismissed, or a tab clicked by index.
 */
package com.calvodex.formulae.teams_drivers.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class TeamsDriversScreenEvent : ViewModelState {

    object Dismissed : TeamsDriversScreenEvent()

    data class OnTabClicked(val index: Int) : TeamsDriversScreenEvent()
}
