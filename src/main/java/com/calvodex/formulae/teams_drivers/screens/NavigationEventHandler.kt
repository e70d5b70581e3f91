package com.calvodex.formulae.teams_drivers.screens

import com.calvodex.formulae.common.base.navigation.NavigationEvent

/**
 * Sends [TeamsDriversScreenAction.Idle] to the view model when the toolbar reports [NavigationEvent.ForwardEvent].
 */

internal class NavigationEventHandler(private val viewModel: TeamsDriversViewModel) :
    (NavigationEvent) -> Unit {
    override fun invoke(it: NavigationEvent) {
        // Other navigation events are ignored. Idle leads to the Dismissed effect, which navigates
        // back.
        if (it == NavigationEvent.ForwardEvent) viewModel.setAction(TeamsDriversScreenAction.Idle)
    }
}
