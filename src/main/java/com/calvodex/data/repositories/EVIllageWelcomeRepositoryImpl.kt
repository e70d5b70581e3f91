/*
 * Supplies the e-village welcome content for a race by merging cached content with the remote
 * response through the shared BaseRepository helper, using its default strategy.
 */
package com.calvodex.data.repositories

import com.calvodex.data.cache.CacheStore
import com.calvodex.mappers.AboutMapper
import com.calvodex.data.remote.services.ContentService
import com.calvodex.domain.models.Content
import com.calvodex.domain.repositories.EVillageWelcomeRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class EVIllageWelcomeRepositoryImpl(
    private val contentService: ContentService,
    private val cacheStore: CacheStore
) : BaseRepository(cacheStore), EVillageWelcomeRepository {

    override fun getEVillageWelcome(raceId: String): Flowable<Content> {
        // Only the cache lookup and the tag take raceId here; the remote call is made without
        // arguments.
        return Flowable.create(processCacheAndResponse(
            cacheSource = cacheStore.getEVillageWelcome(raceId),
            responseSource = contentService.getContent(),
            tag = AboutMapper.eVillageWelcomeTag(raceId)
        ), BackpressureStrategy.BUFFER)
    }
}
