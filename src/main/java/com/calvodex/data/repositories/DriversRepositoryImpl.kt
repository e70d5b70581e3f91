package com.calvodex.data.repositories

import cache.CacheStore
import tags.AboutMapper
import services.DriversService
import com.calvodex.domain.models.Driver
import repositories.DriversRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class DriversRepositoryImpl(
    private val driversService: DriversService,
    private val cacheStore: CacheStore
) : BaseRepository(cacheStore), DriversRepository {

    /**
     * Cache, request and tag are all keyed by championshipId, so each championship keeps its own
     * stored list. BUFFER queues emissions rather than dropping them.
     */
    override fun getDrivers(championshipId: String): Flowable<List<Driver>> {
        return Flowable.create(processCacheAndResponseForList(
            cacheSource = cacheStore.getDrivers(championshipId),
            responseSource = driversService.getDrivers(championshipId),
            tag = AboutMapper.driversTag(championshipId)
        ), BackpressureStrategy.BUFFER)
    }
}
