/*
 * Serves a race's sessions as a Flowable that merges a cached list with the network response
 * through processCacheAndResponseForList, using RepositoryStrategy.NETWORK. Both public methods
 * build the same stream from the same cache key.
 */
package com.calvodex.data.repositories

import com.calvodex.domain.models.RaceSession
import com.calvodex.data.remote.services.RaceSessionsService
import com.calvodex.data.cache.CacheStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.calvodex.domain.repositories.RaceSessionsRepository
import com.calvodex.mappers.AboutMapper

class RaceSessionsRepositoryImpl(
    private val raceSessionsService: RaceSessionsService,
    private val cacheStore: CacheStore
) : BaseRepository(cacheStore), RaceSessionsRepository {
    /**
     * The cache key holds raceId and sessionType, so each session type of a race has its own
     * cache entry.
     */
    override fun getRaceSessions(
        raceId: String,
        sessionType: String?
    ): Flowable<List<RaceSession>> {
        // A null sessionType is interpolated as the text null. So raceId r1 with type Q reads and
        // saves r1_Q, while r1 with no type uses r1_null, and the two never share an entry.
        val flowableCache = cacheStore.getRaceSessions("${raceId}_$sessionType")
        val flowableResponse = raceSessionsService.getRaceSessions(raceId, sessionType)

        return Flowable.create(
            processCacheAndResponseForList(
                flowableCache,
                flowableResponse,
                AboutMapper.raceSessionsCacheKey("${raceId}_$sessionType"),
                RepositoryStrategy.NETWORK
            ),
            BackpressureStrategy.BUFFER
        )
    }

    /**
     * Returns the same cache-plus-network stream as getRaceSessions, built from the same key.
     */
    fun getRaceSessionsFromNetwork(
        raceId: String,
        sessionType: String?
    ): Flowable<List<RaceSession>> {
        val flowableCache = cacheStore.getRaceSessions("${raceId}_$sessionType")
        val flowableResponse = raceSessionsService.getRaceSessions(raceId, sessionType)

        return Flowable.create(
            processCacheAndResponseForList(
                flowableCache,
                flowableResponse,
                AboutMapper.raceSessionsCacheKey("${raceId}_$sessionType"),
                RepositoryStrategy.NETWORK
            ),
            BackpressureStrategy.BUFFER
        )
    }
}
