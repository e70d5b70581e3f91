/*
 * Declares two Single reads of a language's string map, one of them named for the cache.
 */
package com.calvodex.domain.repositories

import io.reactivex.Single

interface TranslationsRepository {
    fun getTranslations(language: String): Single<Map<String, String>>

    fun getTranslationsFromCache(language: String): Single<Map<String, String>>
}
