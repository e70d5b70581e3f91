/*
 * Describes a team's detail record for kotlinx.serialization to decode, with its championship,
 * drivers and related teams kept as nested DTOs.
 */
package com.calvodex.formulae.teams_drivers_data.response

import com.calvodex.formulae.sports_data.response.ChampionshipDto
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding accepts input that leaves out any
 * field and sets it to null instead of failing.
 */
@Serializable
data class DetailedTeamDto(
    val id: String? = null,
    val championship: ChampionshipDto? = null,
    val city: String? = null,
    val countryCode: String? = null,
    val powerTrain: String? = null,
    val principal: String? = null,
    val reserveDriver: String? = null,
    val teamDrivers: List<TeamDriverDto>? = null,
    val teamName: String? = null,
    val teamPodiums: Int? = null,
    val teamRaceStarts: Int? = null,
    val teamStanding: Int? = null,
    val teamWins: Int? = null,
    val relatedTeams: List<RelatedTeamDto>? = null
)
