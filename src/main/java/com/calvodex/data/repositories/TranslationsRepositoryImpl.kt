/*
 * Loads translation maps as Singles, either straight from the network or from the cache with the
 * network as fallback. A network fetch fails on a 204 status. Otherwise it turns the response into
 * a map, starts saving it under the language's cache key and returns it.
 */
package com.calvodex.data.repositories

import com.calvodex.domain.exceptions.NoContentException
import com.calvodex.data.logging.Logger
import com.calvodex.data.remote.services.TranslationsService
import com.calvodex.data.cache.CacheStore
import io.reactivex.Single
import com.calvodex.domain.repositories.TranslationsRepository
import okhttp3.Cache
import com.calvodex.mappers.AboutMapper
import com.calvodex.data.cache.OkHttpCacheHelper

class TranslationsRepositoryImpl(
    private val translationsService: TranslationsService,
    private val cacheStore: CacheStore,
    private val okHttpCache: Cache
) : BaseRepository(cacheStore), TranslationsRepository {

    /**
     * The service call takes no language; the language only picks the cache key the result is
     * saved under.
     */
    private fun fetchTranslationsAndSaveToCache(language: String): Single<Map<String, String>> {
        OkHttpCacheHelper.ensureCreated(okHttpCache)
        return translationsService.getTranslations()
            .map { response ->
                when (response.code()) {
                    204 -> throw NoContentException()
                    else -> {
                        val map = processResponse(response)
                        // The save is subscribed on its own and not awaited, so the map is
                        // returned even if saving fails, and such errors are only logged.
                        cacheStore.saveTranslations(map, AboutMapper.translationsCacheKey(language))
                            .subscribe(
                                { },
                                { t -> Logger.error("Error saving translation cache ${t.message}") }
                            )
                        return@map map
                    }
                }
            }
    }

    override fun getTranslations(language: String): Single<Map<String, String>> {
        OkHttpCacheHelper.ensureCreated(okHttpCache)
        return fetchTranslationsAndSaveToCache(language)
    }

    override fun getTranslationsFromCache(language: String): Single<Map<String, String>> {
        // Any error from the cache read switches to a network fetch, which then saves a fresh copy
        // to the cache.
        return cacheStore.getTranslations(language)
            .onErrorResumeNext { fetchTranslationsAndSaveToCache(language) }
    }
}
