/*
 * Supplies navigation items through the shared BaseRepository list helper and lets the caller
 * choose the strategy on each call.
 */
package com.calvodex.data.repositories

import com.calvodex.data.cache.CacheStore
import com.calvodex.mappers.AboutMapper
import com.calvodex.data.remote.services.OffSeasonNavigationsService
import com.calvodex.domain.models.NavigationItem
import com.calvodex.domain.repositories.NavigationsRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class NavigationsRepositoryImpl(
    private val offSeasonNavigationsService: OffSeasonNavigationsService,
    private val cacheStore: CacheStore
) : BaseRepository(cacheStore), NavigationsRepository {

    override fun getNavigationItems(isFromCache: Boolean): Flowable<List<NavigationItem>> {
        // isFromCache true selects CACHE_AND_NETWORK and false selects NETWORK; the cache source,
        // service call and tag stay the same either way.
        return Flowable.create(processCacheAndResponseForList(
            cacheSource = cacheStore.getNavigationItems(),
            responseSource = offSeasonNavigationsService.getNavigations(),
            tag = AboutMapper.navigationsTag(),
            strategy = if (isFromCache) RepositoryStrategy.CACHE_AND_NETWORK else RepositoryStrategy.NETWORK
        ), BackpressureStrategy.BUFFER)
    }
}
