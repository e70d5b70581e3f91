package com.calvodex.domain.usecases

import com.calvodex.domain.models.NavigationItem
import gh.q_2
import jh.b_2
import mh.g_2
import repositories.NavigationsRepository
import rxextensions.subscribeObservable

class GetNavigationItemsUseCase(
    private val navigationsRepository: NavigationsRepository,
    private val subscribeOnScheduler: q_2,
    private val observeOnScheduler: q_2
) {
    /**
     * isFromCache defaults to false but precedes the callbacks, so a caller omitting it must pass
     * the callbacks by name.
     */
    fun subscribe(
        isFromCache: Boolean = false,
        onNavigationItemsFetched: g_2<List<NavigationItem>>,
        onNavigationItemsFetchingError: g_2<Throwable>
    ): b_2 {
        return navigationsRepository.getNavigationItems(isFromCache)
            .G(subscribeOnScheduler)
            .r(observeOnScheduler)
            .subscribeObservable(onNavigationItemsFetched, onNavigationItemsFetchingError)
    }
}
