/*
 * Subscribes to the repository's About stream, with the source running on the subscribe scheduler.
 * Each emitted About or error goes to the given consumers on the observe scheduler. The caller
 * disposes the returned Disposable to stop receiving updates.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.About

import com.calvodex.domain.extensions.subscribeObservable

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import com.calvodex.domain.repositories.AboutRepository

class GetAboutUseCase(
    private val aboutRepository: AboutRepository,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {

    fun subscribe(
        onAboutFetched: Consumer<About>,
        onAboutFetchingError: Consumer<Throwable>
    ): Disposable {
        return aboutRepository.getAbout()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeObservable(onAboutFetched, onAboutFetchingError)
    }
}
