/*
 * Groups a page of DriverEntity items with its PageInfoEntity and a ChampionshipEntity from other
 * domain packages.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

import com.calvodex.formulae.common_domain.entity.PageInfoEntity
import com.calvodex.formulae.sports_domain.entity.ChampionshipEntity

data class DriverListEntity(
    val pageInfoEntity: PageInfoEntity,
    val drivers: List<DriverEntity>,
    val championship: ChampionshipEntity
)
