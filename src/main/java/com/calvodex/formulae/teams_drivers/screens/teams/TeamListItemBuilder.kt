package com.calvodex.formulae.teams_drivers.screens.teams

internal class TeamListItemBuilder(
    private val selection: TeamsListAction,
    private val viewModel: TeamsListViewModel
) : () -> TeamsEffect.OpenTeamDetails {
    override fun invoke(): TeamsEffect.OpenTeamDetails {
        // Throws ClassCastException unless selection is a TeamClickedAction.
        val team = (selection as TeamsListAction.TeamClickedAction).team
        val teamId = team.id
        val teamName = team.name
        val teamColorHex = team.teamColorHex.toHex()
        val isHasFavourite = viewModel.getUserDataUseCase.execute().favouriteTeamId
        // True when any listed team's id matches the user's favourite team id, not only this
        // team's id. A null team list gives false.
        val isAddTeamToFollowingList =
            (viewModel.getState() as TeamsListState2).teams?.teams.orEmpty().any {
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
