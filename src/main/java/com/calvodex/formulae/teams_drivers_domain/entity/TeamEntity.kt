package com.calvodex.formulae.teams_drivers_domain.entity

import com.calvodex.formulae.sports_domain.entity.TeamColor

/**
 * The name "Alpha" yields the abbreviation "ALP"; names under three characters are uppercased
 * whole.
 */
data class TeamEntity(
    val id: String,
    val name: String,
    val drivers: List<TeamDriverEntity>,
    val podiumPlace: Int,
    val startsInRace: Int,
    val teamWins: Int,
    val teamLogo: String,
    val teamColorHex: TeamColor,
    val carImageUrl: String
) {
    // Derived from the name; not part of equals, hashCode or toString.
    val teamAbbreviation: String = name.take(3).uppercase()
}
