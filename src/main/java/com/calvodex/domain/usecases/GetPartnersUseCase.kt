/*
 * Fetches the partner list through the repository stream and delivers it to the supplied
 * callbacks. The request runs on subscribeOnScheduler and the callbacks run on observeOnScheduler.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Partner
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.PartnersRepository
import com.calvodex.domain.extensions.subscribeObservable

class GetPartnersUseCase(
    private val partnersRepository: PartnersRepository,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {
    fun subscribe(
        onPartnersFetched: Consumer<List<Partner>>,
        onPartnersFetchingError: Consumer<Throwable>
    ): Disposable {
        // Keep the returned Disposable and dispose it to stop further callbacks.
        return partnersRepository.getPartners()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeObservable(onPartnersFetched, onPartnersFetchingError)
    }
}
