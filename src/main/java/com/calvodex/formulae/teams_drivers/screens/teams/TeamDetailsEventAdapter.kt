/*
 * Narrows a general ViewModelEvent to TeamsEvent and hands it to onEvent, so an event of any other
 * type throws ClassCastException.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent

internal class TeamDetailsEventAdapter(
    private val onEvent: (TeamsEvent) -> Unit
) : (ViewModelEvent) -> Unit {
    override fun invoke(viewModelEvent: ViewModelEvent) = onEvent(viewModelEvent as TeamsEvent)
}
