/*
 * Builds an OpenTeamDetails event from the stored event's team id, and throws ClassCastException
 * unless that event is TeamClicked.
 */
package com.calvodex.formulae.standings.screens

class TeamsStateFactory(private val state: StandingsTeamsEvent) : () -> StandingsNavigationEvent.OpenTeamDetails {
    override fun invoke(): StandingsNavigationEvent.OpenTeamDetails {
        return StandingsNavigationEvent.OpenTeamDetails(
            teamId = (state as StandingsTeamsEvent.TeamClicked).team.teamId
        )
    }
}
