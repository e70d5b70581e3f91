/*
 * Routes toolbar navigation events to the view model. Only ForwardEvent acts, by sending Dismiss;
 * every other event is ignored.
 */
package com.calvodex.formulae.teams_drivers.screens.editFavourite

import com.calvodex.formulae.common.base.navigation.NavigationEvent

class NavigationEventHandler(private val viewModel: EditFavouriteViewModel) :
    (NavigationEvent) -> Unit {
    override fun invoke(event: NavigationEvent) {
        when (event) {
            NavigationEvent.ForwardEvent -> viewModel.setAction(EditFavouriteAction.Dismiss)
            else -> Unit
        }
    }
}
