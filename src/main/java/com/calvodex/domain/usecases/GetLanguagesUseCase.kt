/*
 * Loads the available languages in two ways: a one-shot request and a cache-first stream. Both use
 * the same scheduler pair, doing the repository work on subscribeOnScheduler and calling back on
 * observeOnScheduler.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Language
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.LanguagesRepository
import com.calvodex.domain.extensions.subscribeObservable
import com.calvodex.domain.extensions.subscribeSingle

class GetLanguagesUseCase(
    private val languagesRepository: LanguagesRepository,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {
    fun subscribe(
        onLanguagesFetched: Consumer<List<Language>>,
        onLanguagesFetchingError: Consumer<Throwable>
    ): Disposable {
        // In the one-shot path, the success callback gets a single list, or the error callback
        // gets the failure.
        return languagesRepository.getAvailableLanguages()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeSingle(onLanguagesFetched, onLanguagesFetchingError)
    }

    fun subscribeCacheEnabled(
        onLanguagesFetched: Consumer<List<Language>>,
        onLanguagesFetchingError: Consumer<Throwable>
    ): Disposable {
        // This path is subscribed as a stream rather than a single result, so onLanguagesFetched
        // may be called more than once.
        return languagesRepository.getAvailableLanguagesEmitCachedFirst()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeObservable(onLanguagesFetched, onLanguagesFetchingError)
    }
}
