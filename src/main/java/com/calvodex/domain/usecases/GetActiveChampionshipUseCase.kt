/*
 * Reports whether an active championship is stored and fetches a championship from the repository.
 * A failed fetch is retried with a delay before the error is handed to the consumer, and results
 * are delivered on the observe scheduler.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Championship

import com.calvodex.domain.extensions.retryWithDelay
import com.calvodex.domain.extensions.subscribeSingle

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import com.calvodex.domain.repositories.ChampionshipsRepository

class GetActiveChampionshipUseCase(
    private val championshipsRepository: ChampionshipsRepository,
    private val storedActiveChampionshipUseCase: StoredActiveChampionshipUseCase,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {

    /**
     * A season counts as active exactly when the stored championship id is non-empty. No request
     * is made.
     */
    fun isSeasonActive(): Boolean {
        return storedActiveChampionshipUseCase.getChampionshipId().isNotEmpty()
    }

    /**
     * This fetch does not read the stored championship id; whatever Championship
     * getChampionships() emits is delivered. retryWithDelay sits before subscribeOn, so any
     * resubscription it makes to the source also runs on the subscribe scheduler.
     */
    fun subscribe(
        onChampionshipFetched: Consumer<Championship>,
        onActiveChampionshipsFetchingError: Consumer<Throwable>
    ): Disposable {
        // Up to 3 attempts, 750 ms apart
        return championshipsRepository.getChampionships()
            .retryWithDelay(3, 750L)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeSingle(onChampionshipFetched, onActiveChampionshipsFetchingError)
    }
}
