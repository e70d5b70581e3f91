/*
 * Groups one driver with its dashboard data, a team logo URL and a list of articles into a single
 * data-class value.
 */
package com.calvodex.formulae.teams_drivers_common.components.entity

import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverDashboardEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverEntity

data class FavoriteDriverStatsNewsEntity(
    val driver: DriverEntity,
    val driverDashboard: DriverDashboardEntity,
    val teamLogoUrl: String,
    val news: List<ArticleEntity>
)
