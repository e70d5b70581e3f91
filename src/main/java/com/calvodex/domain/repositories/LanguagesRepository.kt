/*
 * Declares language lists as a one-value Single or as a Flowable that may emit several times.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.Language
import io.reactivex.Flowable
import io.reactivex.Single

interface LanguagesRepository {
    fun getAvailableLanguages(): Single<List<Language>>

    fun getAvailableLanguagesEmitCachedFirst(): Flowable<List<Language>>
}
