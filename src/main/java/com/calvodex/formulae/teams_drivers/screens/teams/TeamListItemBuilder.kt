/*
 * Builds the effect that opens a team's details from a clicked list entry. Its id, name and
 * background colour come from the clicked team. The last flag is true when any team in the view
 * model's current list has the id stored as the user's favourite team id. A null team list falls
 * back to empty, which makes the flag false.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

internal class TeamListItemBuilder(
    private val selection: TeamsListAction,
    private val viewModel: TeamsListViewModel
) : () -> TeamsEffect.OpenTeamDetails {
    override fun invoke(): TeamsEffect.OpenTeamDetails {
        // Throws ClassCastException unless selection is a TeamClicked.
        val team = (selection as TeamsListAction.TeamClicked).team
        val teamId = team.id
        val teamName = team.name
        val teamColorHex = team.teamColorHex.backgroundColor
        val isHasFavourite = viewModel.getUserDataUseCase().favTeamId
        val isAddTeamToFollowingList =
            viewModel.getState().teams?.teams.orEmpty().any {
                it.id == isHasFavourite
            }
        return TeamsEffect.OpenTeamDetails(
            teamId,
            teamName,
            teamColorHex,
            isAddTeamToFollowingList
        )
    }
}
