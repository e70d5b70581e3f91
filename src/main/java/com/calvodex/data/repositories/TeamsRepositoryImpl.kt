/*
 * Serves a championship's teams as a buffered Flowable that merges the cached team list with the
 * network response through processCacheAndResponseForList, using RepositoryStrategy.NETWORK.
 */
package com.calvodex.data.repositories

import com.calvodex.domain.models.Team
import com.calvodex.data.remote.services.TeamsService
import com.calvodex.data.cache.CacheStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.calvodex.domain.repositories.TeamsRepository
import com.calvodex.mappers.AboutMapper

class TeamsRepositoryImpl(
    private val teamsService: TeamsService,
    private val cacheStore: CacheStore
) : BaseRepository(cacheStore), TeamsRepository {
    /**
     * The cache read, the network call and the cache key all take the same championshipId, so each
     * championship keeps its own entry.
     */
    override fun getTeams(championshipId: String): Flowable<List<Team>> {
        return Flowable.create(
            processCacheAndResponseForList(
                cacheStore.getTeams(championshipId),
                teamsService.getTeams(championshipId),
                AboutMapper.teamsCacheKey(championshipId),
                RepositoryStrategy.NETWORK
            ),
            BackpressureStrategy.BUFFER
        )
    }
}
