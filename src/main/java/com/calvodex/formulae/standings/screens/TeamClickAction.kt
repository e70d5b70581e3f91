/*
 * Binds one team standing to a callback, so each invocation sends TeamClicked for that team.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.sports_domain.entity.TeamStandingsEntity

class TeamClickAction(val onAction: (StandingsTeamsEvent) -> Unit, val standing: TeamStandingsEntity) : () -> Unit {
    override fun invoke() {
        onAction(StandingsTeamsEvent.TeamClicked(standing))
    }
}
