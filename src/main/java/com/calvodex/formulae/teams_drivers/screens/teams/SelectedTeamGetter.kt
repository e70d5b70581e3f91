/*
 * A no-argument supplier that reads the state's tabList at each call.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

internal class SelectedTeamGetter(
    private val state: TeamDetailsScreenState
) : () -> List<TeamDetailsTab> {
    override fun invoke() = state.tabList
}
