/*
 * Fetches country information from the repository. The request runs on the subscribe scheduler,
 * and the result or error is handed to the given consumers on the observe scheduler. The returned
 * Disposable lets the caller cancel the pending request.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.CountryInformation

import com.calvodex.domain.extensions.subscribeSingle

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import com.calvodex.domain.repositories.CountryInformationRepository

class CountryInformationUseCase(
    private val countryInformationRepository: CountryInformationRepository,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {
    fun getCountryInformation(
        onCountryInformationFetched: Consumer<CountryInformation>,
        onCountryInformationFetchingError: Consumer<Throwable>
    ): Disposable {
        return countryInformationRepository.getCountryInformation()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeSingle(onCountryInformationFetched, onCountryInformationFetchingError)
    }
}
