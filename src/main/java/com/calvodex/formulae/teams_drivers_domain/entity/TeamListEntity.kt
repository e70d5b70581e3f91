/*
 * Bundles a list of teams with its PageInfoEntity and a ChampionshipEntity in one immutable value.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

import com.calvodex.formulae.common_domain.entity.PageInfoEntity
import com.calvodex.formulae.sports_domain.entity.ChampionshipEntity

/**
 * Being a data class, copy can swap the teams list while keeping the other two values.
 */
data class TeamListEntity(
    val pageInfoEntity: PageInfoEntity,
    val teams: List<TeamEntity>,
    val championship: ChampionshipEntity
)
