/*
 * Holds account-preferences state: the user details, the full driver, team and race lists,
 * separate name lists for each, the current selection of each, and a reset-password result flag.
 * Every field defaults to empty, null or false, so a bare instance means nothing is loaded yet.
 */
package com.calvodex.formulae.sso.model

import com.calvodex.formulae.sports_domain.entity.RaceEntity
import com.calvodex.formulae.sso_domain.entity.UserDetailEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamEntity

/**
 * As a data class, instances compare by the value of all eleven fields.
 */
data class AccountPreferencesData(
    val accountDetails: UserDetailEntity? = null,
    val drivers: List<DriverEntity> = emptyList(),
    val teams: List<TeamEntity> = emptyList(),
    val races:List<RaceEntity> = emptyList(),
    val driversNames: List<String> = emptyList(),
    val teamsNames: List<String> = emptyList(),
    val racesNames: List<String> = emptyList(),
    val driverSelected: DriverEntity? = null,
    val teamSelected: TeamEntity? = null,
    val raceSelected: RaceEntity? = null,
    val isResetPasswordSuccess: Boolean = false
)
