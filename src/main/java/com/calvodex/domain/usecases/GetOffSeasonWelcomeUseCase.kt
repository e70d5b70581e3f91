/*
 * Fetches the off-season welcome content and passes each result to onAboutFetched, or a failure to
 * onAboutFetchingError. The repository work runs on subscribeOnScheduler and the callbacks run on
 * observeOnScheduler.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.OffSeasonWelcome
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.OffSeasonWelcomeRepository
import com.calvodex.domain.extensions.subscribeObservable

class GetOffSeasonWelcomeUseCase(
    private val offSeasonWelcomeRepository: OffSeasonWelcomeRepository,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {
    fun subscribe(
        onAboutFetched: Consumer<OffSeasonWelcome>,
        onAboutFetchingError: Consumer<Throwable>
    ): Disposable {
        // It takes no arguments, and the returned Disposable ends the subscription.
        return offSeasonWelcomeRepository.getOffSeasonWelcome()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeObservable(onAboutFetched, onAboutFetchingError)
    }
}
