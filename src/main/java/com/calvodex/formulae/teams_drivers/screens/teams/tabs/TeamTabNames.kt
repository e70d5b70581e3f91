package com.calvodex.formulae.teams_drivers.screens.teams.tabs

import com.calvodex.formulae.sports_domain.entity.TeamColor
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity

/** A team's colours (its TeamColor). */
internal val DetailedTeamEntity.colors: TeamColor get() = teamColorHex
