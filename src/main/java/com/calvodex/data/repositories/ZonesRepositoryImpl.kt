/*
 * Serves a race's zones as a buffered Flowable that merges the cached zone list with the network
 * response through processCacheAndResponseForList, keyed by race id.
 */
package com.calvodex.data.repositories

import com.calvodex.domain.models.Zone
import com.calvodex.data.remote.services.ZonesService
import com.calvodex.data.cache.CacheStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.calvodex.domain.repositories.ZonesRepository
import com.calvodex.mappers.AboutMapper

class ZonesRepositoryImpl(
    private val zonesService: ZonesService,
    private val cacheStore: CacheStore
) : BaseRepository(cacheStore), ZonesRepository {
    /**
     * No strategy argument is passed here, so the helper's default strategy applies.
     */
    override fun getZones(raceId: String): Flowable<List<Zone>> {
        return Flowable.create(
            processCacheAndResponseForList(
                cacheStore.getZones(raceId),
                zonesService.getZones(raceId),
                AboutMapper.zonesCacheKey(raceId)
            ),
            BackpressureStrategy.BUFFER
        )
    }
}
