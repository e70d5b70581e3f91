/*
 * Declares suspending team lookups, each wrapped in the common Result: a single team, a team with
 * its stats for a year, its dashboard within a championship, and the full team list.
 */
package com.calvodex.formulae.teams_drivers_domain.repository

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamWithStatsEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDashboardEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamListEntity

interface TeamRepository {
    suspend fun getTeamDetailsWithStats(teamId: String, teamYear: String): Result<DetailedTeamWithStatsEntity>

    /**
     * Keyed by two ids, team and championship, both passed as Strings.
     */
    suspend fun getTeamDashboard(teamId: String, championshipId: String): Result<TeamDashboardEntity>

    suspend fun getTeam(teamId: String): Result<DetailedTeamEntity>

    suspend fun getTeams(): Result<TeamListEntity>
}
