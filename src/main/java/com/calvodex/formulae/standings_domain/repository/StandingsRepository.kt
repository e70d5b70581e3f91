package com.calvodex.formulae.standings_domain.repository

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sports_domain.entity.DriverStandingsEntity
import com.calvodex.formulae.sports_domain.entity.StandingsRaceEntity
import com.calvodex.formulae.sports_domain.entity.TeamStandingsEntity

/**
 * Standings of the current championship: drivers, teams and its races (for the results tab).
 */
interface StandingsRepository {
    suspend fun getStandingsRacesForCurrentChampionship(): Result<List<StandingsRaceEntity>>

    suspend fun getDriverStandings(): Result<List<DriverStandingsEntity>>

    suspend fun getTeamStandings(): Result<List<TeamStandingsEntity>>
}
