/*
 * Builds a live hub race entity by looking up the current race for a key and deriving its state
 * from that race's sequence and sessions.
 */
package com.calvodex.formulae.live_hub_data.repository

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.live_hub_data.mapper.LiveHubDataMapper
import com.calvodex.formulae.live_hub_domain.entity.LiveHubRaceEntity
import com.calvodex.formulae.live_hub_domain.repository.LiveHubRepository
import com.calvodex.formulae.sports_domain.repository.SessionRepository

internal class LiveHubRepositoryImpl(
    private val racesRepository: SessionRepository,
    private val mapper: LiveHubDataMapper
) : LiveHubRepository {
    override suspend fun fetchLiveHub(raceKey: String): Result<LiveHubRaceEntity> {
        // A failure is rewrapped with the same error, so the mapper runs only when a race was
        // returned.
        return when(val rasult = racesRepository.getCurrentRace(raceKey)) {
            is Result.Failure -> Result.Failure(rasult.error)
            is Result.Success -> with(rasult.data) {
                Result.Success(
                    LiveHubRaceEntity(
                        data = this,
                        state = mapper.sportsDataMapper.resolveState(this.sequence, this.sessions)
                    )
                )
            }
        }
    }
}
