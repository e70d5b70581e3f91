/*
 * Click callback that wraps one driver standing in StandingsScreenEvent.DriverClicked and sends it
 * to onTeamClick.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.sports_domain.entity.DriverStandingsEntity

class TeamDetailsClickAction(
    val onTeamClick: (StandingsScreenEvent) -> Unit,
    val team: DriverStandingsEntity,
) : () -> Unit {
    override fun invoke() = onTeamClick(StandingsScreenEvent.DriverClicked(team))
}
