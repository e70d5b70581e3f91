/*
 * Provides the available languages through the shared BaseRepository list helper in two forms that
 * differ only in strategy: a one-shot Single using NETWORK, and a Flowable using
 * CACHE_AND_NETWORK.
 */
package com.calvodex.data.repositories

import com.calvodex.data.cache.CacheStore
import com.calvodex.mappers.AboutMapper
import com.calvodex.data.remote.services.LanguagesService
import com.calvodex.domain.models.Language
import com.calvodex.domain.repositories.LanguagesRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

class LanguagesRepositoryImpl(
    private val languagesService: LanguagesService,
    private val cacheStore: CacheStore,
) : BaseRepository(cacheStore), LanguagesRepository {

    override fun getAvailableLanguages(): Single<List<Language>> {
        // singleOrError fails if the helper's stream emits no item or more than one, so this path
        // relies on NETWORK producing exactly one list.
        return Flowable.create(processCacheAndResponseForList(
            cacheSource = cacheStore.getAvailableLanguages(),
            responseSource = languagesService.getLanguages(),
            tag = AboutMapper.languagesTag(),
            strategy = RepositoryStrategy.NETWORK,
        ), BackpressureStrategy.BUFFER).singleOrError()
    }

    override fun getAvailableLanguagesEmitCachedFirst() = Flowable.create(
        processCacheAndResponseForList(
            cacheSource = cacheStore.getAvailableLanguages(),
            responseSource = languagesService.getLanguages(),
            tag = AboutMapper.languagesTag(),
            strategy = RepositoryStrategy.CACHE_AND_NETWORK,
        ), BackpressureStrategy.BUFFER
    )
}
