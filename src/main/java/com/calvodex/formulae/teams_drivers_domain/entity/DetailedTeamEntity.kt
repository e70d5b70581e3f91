/*
 * Holds a team's profile, championship, drivers, podium, start, standing and win totals, colour
 * and image links, and derives a short code from the name.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

import com.calvodex.formulae.sports_domain.entity.ChampionshipEntity
import com.calvodex.formulae.sports_domain.entity.TeamColor

data class DetailedTeamEntity(
    val id: String,
    val championship: ChampionshipEntity,
    val city: String,
    val countryCode: String,
    val powerTrain: String,
    val principal: String,
    val reserveDriver: String,
    val name: String,
    val drivers: List<TeamDriverEntity>,
    val podiums: Int,
    val raceStarts: Int,
    val standing: Int,
    val wins: Int,
    val teamColorHex: TeamColor,
    val carImageUrl: String,
    val countryFlagUrl: String,
    val badgeImageUrl: String,
    val bio: String,
) {
    /**
     * First three characters of the name upper-cased, e.g. "Jaguar" gives "JAG"; shorter names
     * keep their full length and any space is kept.
     */
    val tla = name.take(3).uppercase()
}
