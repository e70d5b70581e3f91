/*
 * Supplies the partner list by merging cached and remote data through the shared BaseRepository
 * helper with its default strategy.
 */
package com.calvodex.data.repositories

import com.calvodex.data.cache.CacheStore
import com.calvodex.mappers.AboutMapper
import com.calvodex.data.remote.services.PartnersService
import com.calvodex.domain.models.Partner
import com.calvodex.domain.repositories.PartnersRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class PartnersRepositoryImpl(
    private val partnersService: PartnersService,
    private val cacheStore: CacheStore
) : BaseRepository(cacheStore), PartnersRepository {

    override fun getPartners(): Flowable<List<Partner>> {
        // The single-value helper is used here rather than the list one, so the entire partner
        // list is one emitted item.
        return Flowable.create(processCacheAndResponse(
            cacheSource = cacheStore.getPartners(),
            responseSource = partnersService.getPartners(),
            tag = AboutMapper.partnersTag()
        ), BackpressureStrategy.BUFFER)
    }
}
