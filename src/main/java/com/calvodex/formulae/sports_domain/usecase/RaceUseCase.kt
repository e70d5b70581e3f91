/*
 * Forwards a race-details lookup by id to the session repository, adding nothing.
 */
package com.calvodex.formulae.sports_domain.usecase

import com.calvodex.formulae.sports_domain.repository.SessionRepository

class RaceUseCase(val raceRepository: SessionRepository) {
    suspend fun getRaceDetails(raceId: String) = raceRepository.getRaceDetails(raceId)
}
