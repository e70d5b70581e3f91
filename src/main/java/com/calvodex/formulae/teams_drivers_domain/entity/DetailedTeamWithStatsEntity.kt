/*
 * Pairs a team's detailed profile with its TeamStats in one value.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

data class DetailedTeamWithStatsEntity(
  val teamData: DetailedTeamEntity,
  val stats: TeamStats,
)
