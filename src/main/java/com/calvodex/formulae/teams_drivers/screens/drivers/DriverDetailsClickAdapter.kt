/*
 * Turns a click into an OnTeamClick event for the driver's team, carrying its id, its name and the
 * color that colorValue derives from its hex string, and hands it to onEvent.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity
import com.calvodex.formulae.teams_drivers_common.components.colorValue
import com.calvodex.formulae.teams_drivers_common.components.teamId
import com.calvodex.formulae.teams_drivers_common.components.teamName

class DriverDetailsClickAdapter(
    private val onEvent: (DriverDetailsEvent) -> Unit,
    private val team: DetailedDriverEntity
) : () -> Unit {
    override fun invoke() {
        val driverTeam = team.team
        onEvent(DriverDetailsEvent.OnTeamClick(driverTeam.teamId, driverTeam.teamName, driverTeam.teamColorHex.colorValue()))
    }
}
