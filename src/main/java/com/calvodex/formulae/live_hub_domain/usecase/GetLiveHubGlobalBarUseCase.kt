/*
 * Builds the live hub global bar data for a race slug. It fetches the race through the repository
 * and reduces it to the race name and the current session. A repository failure is passed on with
 * the same error. A success always yields a bar entity.
 */
package com.calvodex.formulae.live_hub_domain.usecase

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.live_hub_domain.entity.LiveBlogGlobalBarEntity
import com.calvodex.formulae.live_hub_domain.repository.LiveHubRepository
import com.calvodex.formulae.sports_domain.entity.RaceState

class GetLiveHubGlobalBarUseCase(private val liveHubRepository: LiveHubRepository) {
    suspend operator fun invoke(raceSlug: String): Result<LiveBlogGlobalBarEntity> {
        // The when is used as the return value, so it must cover both Success and Failure.
        return when (val result = liveHubRepository.fetchLiveHub(raceSlug)) {
            is Result.Success -> {
                val raceEntity = result.data
                // Only a race that is currently in a session carries a current session
                val sessionEntity = (raceEntity.state as? RaceState.SessionState.OnSession)?.currentSession
                // For example, a race in any state other than OnSession still yields a bar with
                // its name and a null session.
                Result.Success (
                   LiveBlogGlobalBarEntity(
                      sessionEntity,
                      raceEntity.data.name
                   )
               )
            }

            is Result.Failure -> Result.Failure(result.error)
        }
    }
}
