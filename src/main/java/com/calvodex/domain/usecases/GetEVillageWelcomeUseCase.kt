/*
 * Fetches the e-village welcome content for one race and passes it to caller-supplied callbacks.
 * The repository stream is subscribed on subscribeOnScheduler and observed on observeOnScheduler,
 * so both callbacks run on the second scheduler.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Content
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.EVillageWelcomeRepository
import com.calvodex.domain.extensions.subscribeObservable

class GetEVillageWelcomeUseCase(
    private val eVillageWelcomeRepository: EVillageWelcomeRepository,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {
    fun subscribe(
        raceId: String,
        onEVillageWelcomeFetched: Consumer<Content>,
        onEVillageWelcomeFetchingError: Consumer<Throwable>
    ): Disposable {
        // raceId goes to the repository unchanged, and disposing the returned handle stops further
        // deliveries.
        return eVillageWelcomeRepository.getEVillageWelcome(raceId)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeObservable(onEVillageWelcomeFetched, onEVillageWelcomeFetchingError)
    }
}
