/*
 * Supplies the off-season welcome content by merging the cached copy with the remote response
 * through the shared BaseRepository helper, using the helper's default strategy since none is
 * passed.
 */
package com.calvodex.data.repositories

import com.calvodex.data.cache.CacheStore
import com.calvodex.mappers.AboutMapper
import com.calvodex.data.remote.services.OffSeasonWelcomeService
import com.calvodex.domain.models.OffSeasonWelcome
import com.calvodex.domain.repositories.OffSeasonWelcomeRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class OffSeasonWelcomeRepositoryImpl(
    private val offSeasonWelcomeService: OffSeasonWelcomeService,
    private val cacheStore: CacheStore
) : BaseRepository(cacheStore), OffSeasonWelcomeRepository {

    override fun getOffSeasonWelcome(): Flowable<OffSeasonWelcome> {
        // BUFFER queues every emission until the subscriber requests it.
        return Flowable.create(processCacheAndResponse(
            cacheSource = cacheStore.getOffSeasonWelcome(),
            responseSource = offSeasonWelcomeService.getOffSeasonWelcome(),
            tag = AboutMapper.offSeasonWelcomeTag()
        ), BackpressureStrategy.BUFFER)
    }
}
