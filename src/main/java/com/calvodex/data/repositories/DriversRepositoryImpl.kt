/*
 * Supplies the drivers of a championship by combining the cached copy with a fresh service
 * response through the shared BaseRepository list helper. The championship id keys the cache
 * lookup, the remote call and the tag alike.
 */
package com.calvodex.data.repositories

import com.calvodex.data.cache.CacheStore
import com.calvodex.mappers.AboutMapper
import com.calvodex.data.remote.services.DriversService
import com.calvodex.domain.models.Driver
import com.calvodex.domain.repositories.DriversRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class DriversRepositoryImpl(
    private val driversService: DriversService,
    private val cacheStore: CacheStore
) : BaseRepository(cacheStore), DriversRepository {

    override fun getDrivers(championshipId: String): Flowable<List<Driver>> {
        // BUFFER queues every emission the helper produces until the subscriber requests it, so
        // none is dropped.
        return Flowable.create(processCacheAndResponseForList(
            cacheSource = cacheStore.getDrivers(championshipId),
            responseSource = driversService.getDrivers(championshipId),
            tag = AboutMapper.driversTag(championshipId)
        ), BackpressureStrategy.BUFFER)
    }
}
