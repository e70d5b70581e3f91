/*
 * Groups one team with its articles and dashboard data into a single data-class value, compared
 * and copied by these three fields.
 */
package com.calvodex.formulae.teams_drivers_common.components.entity

import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDashboardEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamEntity

data class FavoriteTeamStatsNewsEntity(
    val team : TeamEntity,
    val news : List<ArticleEntity>,
    val teamDashboard : TeamDashboardEntity
)
