/*
 * Snapshot of driver, team, race and marketing consent that the account screen restores on refresh
 * and compares consent against.
 */
package com.calvodex.formulae.main.screens.more.myaccount

import com.calvodex.formulae.sports_domain.entity.RaceEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamEntity

data class InitSelection(
    val selectedDriver: DriverEntity?,
    val selectedTeam: TeamEntity?,
    val selectedRace: RaceEntity?,
    var consentMarketing: Boolean?
)
