package com.calvodex.formulae.sports_domain.repository

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sports_domain.entity.RaceDetailEntity
import com.calvodex.formulae.sports_domain.entity.RaceEntity

/**
 * Races of the sports API: the current race, a championship's races (with or without their
 * sessions) and one race's details.
 */
interface SessionRepository {
    suspend fun getCurrentRace(championshipId: String): Result<RaceEntity>

    suspend fun getRacesWithSessions(championshipId: String): Result<List<RaceEntity>>

    suspend fun getRaces(championshipId: String): Result<List<RaceEntity>>

    suspend fun getRaceDetails(raceId: String): Result<RaceDetailEntity>
}
