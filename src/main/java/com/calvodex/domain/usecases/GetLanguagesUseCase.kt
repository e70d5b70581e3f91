package com.calvodex.domain.usecases

import com.calvodex.domain.models.Language
import gh.q_2
import jh.b_2
import mh.g_2
import repositories.LanguagesRepository
import rxextensions.subscribeObservable
import rxextensions.subscribeSingle

class GetLanguagesUseCase(
    private val languagesRepository: LanguagesRepository,
    private val subscribeOnScheduler: q_2,
    private val observeOnScheduler: q_2
) {
    /**
     * Goes through subscribeSingle; subscribeCacheEnabled differs only in its repository source
     * and in using subscribeObservable.
     */
    fun subscribe(
        onLanguagesFetched: g_2<List<Language>>,
        onLanguagesFetchingError: g_2<Throwable>
    ): b_2 {
        return languagesRepository.getAvailableLanguages()
            .u(subscribeOnScheduler)
            .n(observeOnScheduler)
            .subscribeSingle(onLanguagesFetched, onLanguagesFetchingError)
    }

    /**
     * The repository call is getAvailableLanguagesEmitCachedFirst rather than
     * getAvailableLanguages; both callbacks keep the same types.
     */
    fun subscribeCacheEnabled(
        onLanguagesFetched: g_2<List<Language>>,
        onLanguagesFetchingError: g_2<Throwable>
    ): b_2 {
        return languagesRepository.getAvailableLanguagesEmitCachedFirst()
            .G(subscribeOnScheduler)
            .r(observeOnScheduler)
            .subscribeObservable(onLanguagesFetched, onLanguagesFetchingError)
    }
}
