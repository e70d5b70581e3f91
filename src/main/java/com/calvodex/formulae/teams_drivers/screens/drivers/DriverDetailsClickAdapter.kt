package com.calvodex.formulae.teams_drivers.screens.drivers

import com.calvodex.formulae.teams_drivers_domain.entity.DetailedDriverEntity

class DriverDetailsClickAdapter(
    private val onEvent: (DriverDetailsEvent) -> Unit,
    private val team: DetailedDriverEntity
) : () -> Unit {
    override fun invoke() {
        val driverTeam = team.team
        // Team fields and colorValue() are read when clicked, not when the adapter is built.
        onEvent(DriverDetailsEvent.OnTeamClick(driverTeam.teamId, driverTeam.teamName, driverTeam.teamColorHex.colorValue()))
    }
}
