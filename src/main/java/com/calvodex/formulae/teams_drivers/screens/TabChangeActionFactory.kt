/*
 * Turns a TabClicked action into an OnTabClicked event with the same index; other action types
 * throw ClassCastException.
 */
package com.calvodex.formulae.teams_drivers.screens

class TabChangeActionFactory(private val tabAction: TeamsDriversScreenAction): Function0<TeamsDriversScreenEvent> {
    override fun invoke(): TeamsDriversScreenEvent {
        return TeamsDriversScreenEvent.OnTabClicked((tabAction as TeamsDriversScreenAction.TabClicked).index)
    }
}
