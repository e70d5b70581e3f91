/*
 * Fetches the next race through the repository's service and maps it, passing null as the second
 * argument.
 */
package com.calvodex.formulae.sports_data.repository

class NextRaceLambda(val repository: RacesRepositoryImpl) {
    suspend operator fun invoke() = repository.run { raceMapper.toRaceEntity(sportsService.getNextRace(), null) }
}
