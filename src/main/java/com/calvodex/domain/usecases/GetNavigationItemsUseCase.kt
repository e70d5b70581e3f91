/*
 * Fetches navigation items from the repository and delivers each emitted list to the caller's
 * callbacks on observeOnScheduler, with the fetch running on subscribeOnScheduler.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.NavigationItem
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.calvodex.domain.repositories.NavigationsRepository
import com.calvodex.domain.extensions.subscribeObservable

class GetNavigationItemsUseCase(
    private val navigationsRepository: NavigationsRepository,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {
    /**
     * isFromCache defaults to false and is passed straight to the repository. Because it comes
     * before parameters without defaults, callers that omit it must name the callback arguments.
     */
    fun subscribe(
        isFromCache: Boolean = false,
        onNavigationItemsFetched: Consumer<List<NavigationItem>>,
        onNavigationItemsFetchingError: Consumer<Throwable>
    ): Disposable {
        return navigationsRepository.getNavigationItems(isFromCache)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeObservable(onNavigationItemsFetched, onNavigationItemsFetchingError)
    }
}
