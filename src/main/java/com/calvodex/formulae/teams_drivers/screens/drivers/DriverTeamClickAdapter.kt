/*
 * Turns a click into an OnTeammateClick event that holds the driver's teamMateId and the color
 * that colorValue derives from the driver's team hex string.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity
import com.calvodex.formulae.teams_drivers_common.components.colorValue

class DriverTeamClickAdapter(
    private val onEvent: (DriverDetailsEvent) -> Unit,
    private val team: DetailedDriverEntity
) : () -> Unit {
    override fun invoke() {
        onEvent(
            DriverDetailsEvent.OnTeammateClick(
                team.teamMateId,
                team.team.teamColorHex.colorValue()
            )
        )
    }
}
