/*
 * Serves race data as Flowables that merge a cache read with a network call through the base
 * class's processCacheAndResponse helpers, each wrapped in Flowable.create with a buffering
 * backpressure strategy. getCurrentRace reads the active races. When that list is empty it falls
 * back to getRaces for the whole championship, then records the first race through
 * StoredActiveRaceUseCase. getRaces chooses its cache source, cache key and status filter from one
 * isActive flag. Every stream here passes RepositoryStrategy.NETWORK.
 */
package com.calvodex.data.repositories

import com.calvodex.domain.models.Race
import com.calvodex.domain.usecases.StoredActiveRaceUseCase
import com.calvodex.data.remote.services.RacesService
import com.calvodex.data.cache.CacheStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.calvodex.domain.repositories.RaceRepository
import com.calvodex.mappers.AboutMapper

class RaceRepositoryImpl(
    private val racesService: RacesService,
    private val cacheStore: CacheStore,
    private val storedActiveRaceUseCase: StoredActiveRaceUseCase
) : BaseRepository(cacheStore), RaceRepository {
    /**
     * Emits only the first race of the active list, falling back to the championship's full race
     * list when no race is active. If the full list is empty too, the stored active race is
     * cleared, first() throws and the stream ends with an error.
     */
    override fun getCurrentRace(championshipId: String): Flowable<Race> {

        // The active-race cache read and activeRacesCacheKey name the same championship entry, so
        // what is read and what the response is saved under line up.
        val flowableCache = cacheStore.getActiveRaces(championshipId)
        val flowableResponse = racesService
            .getCurrentRaces(championshipId)
        val flowableOfCache = Flowable.create(
            processCacheAndResponseForList(
                flowableCache,
                flowableResponse,
                AboutMapper.activeRacesCacheKey(championshipId),
                RepositoryStrategy.NETWORK
            ),
            BackpressureStrategy.BUFFER
        )

        return flowableOfCache
            // No active races: fall back to the championship's full race list
            .flatMap { activeRaces ->
                if (activeRaces.isEmpty()) getRaces(championshipId, false) else Flowable.just(
                    activeRaces
                )
            }
            .doOnNext { if (it.isEmpty()) storedActiveRaceUseCase.clearActiveRace() }
            .map { it.first() }
            .doOnNext {
                if (it != null) {
                    storedActiveRaceUseCase.storeActiveRace(it)
                } else {
                    storedActiveRaceUseCase.clearActiveRace()
                }
            }
    }

    /**
     * Uses processCacheAndResponse rather than the list variant, because one Race is emitted for
     * one race id.
     */
    override fun getRaceDetails(raceId: String): Flowable<Race> {
        return Flowable.create(
            processCacheAndResponse(
                cacheStore.getRaceDetails(raceId),
                racesService.getRaceDetails(raceId),
                AboutMapper.raceDetailsCacheKey(raceId),
                RepositoryStrategy.NETWORK
            ),
            BackpressureStrategy.BUFFER
        )
    }

    override fun getRaces(
        championshipId: String,
        isActive: Boolean
    ): Flowable<List<Race>> {
        // getCache and getCacheKey must branch the same way on isActive; otherwise the list would
        // be read from one cache entry and saved under the other.
        val flowableCache = getCache(isActive, championshipId)
        val flowableResponse =
            racesService.getRaces(championshipId, if (isActive) "Active" else null)
        val cacheKey = getCacheKey(isActive, championshipId)
        return Flowable.create(
            processCacheAndResponseForList(
                flowableCache,
                flowableResponse,
                cacheKey,
                RepositoryStrategy.NETWORK
            ),
            BackpressureStrategy.BUFFER
        )
    }

    private fun getCache(isActive: Boolean, championshipId: String) =
        if (isActive) {
            cacheStore.getActiveRaces(championshipId)
        } else {
            cacheStore.getRaces(championshipId)
        }

    private fun getCacheKey(isActive: Boolean, championshipId: String) =
        if (isActive) {
            AboutMapper.activeRacesCacheKey(championshipId)
        } else {
            AboutMapper.racesCacheKey(championshipId)
        }
}
