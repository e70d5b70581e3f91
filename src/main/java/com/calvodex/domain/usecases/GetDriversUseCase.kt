/*
 * Fetches the driver list for the championship stored as active, with the id read when subscribe
 * is called. The request runs on the subscribe scheduler, and each emitted list or error is handed
 * to the given consumers on the observe scheduler.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Driver

import com.calvodex.domain.extensions.subscribeObservable

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import com.calvodex.domain.repositories.DriversRepository

class GetDriversUseCase(
    private val driversRepository: DriversRepository,
    private val storedActiveChampionshipUseCase: StoredActiveChampionshipUseCase,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {

    fun subscribe(
        onDriversFetched: Consumer<List<Driver>>,
        onDriversFetchingError: Consumer<Throwable>
    ): Disposable {
        return driversRepository.getDrivers(storedActiveChampionshipUseCase.getChampionshipId())
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeObservable(onDriversFetched, onDriversFetchingError)
    }
}
