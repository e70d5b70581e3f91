/*
 * Team data nested in DriverEntity; teamColorHex is typed as TeamColor, not a raw String.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

import com.calvodex.formulae.sports_domain.entity.TeamColor

data class DriverTeamEntity(
    val id: String,
    val name: String,
    val teamColorHex: TeamColor,
    val teamBadgeUrl: String
)
