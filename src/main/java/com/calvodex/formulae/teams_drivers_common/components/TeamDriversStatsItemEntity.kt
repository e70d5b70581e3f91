/*
 * Holds one statistics row. headerText labels both layouts, and the defaults give a non-bold value
 * row without a value or flag.
 */
package com.calvodex.formulae.teams_drivers_common.components

import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.sports_domain.entity.TeamColor

data class TeamDriversStatsItemEntity(
    val headerText: UiText,
    val teamColor: TeamColor,
    val isHeader: Boolean = false,
    val isTextBold: Boolean = false,
    val valueText: String? = null,
    val countryFlagUrl: String? = null
)
