package com.calvodex.domain.usecases

import com.calvodex.domain.models.OffSeasonWelcome
import gh.q_2
import jh.b_2
import mh.g_2
import repositories.OffSeasonWelcomeRepository
import rxextensions.subscribeObservable

class GetOffSeasonWelcomeUseCase(
    private val offSeasonWelcomeRepository: OffSeasonWelcomeRepository,
    private val subscribeOnScheduler: q_2,
    private val observeOnScheduler: q_2
) {
    /**
     * onAboutFetched receives the OffSeasonWelcome values; errors go to onAboutFetchingError.
     */
    fun subscribe(
        onAboutFetched: g_2<OffSeasonWelcome>,
        onAboutFetchingError: g_2<Throwable>
    ): b_2 {
        return offSeasonWelcomeRepository.getOffSeasonWelcome()
            .G(subscribeOnScheduler)
            .r(observeOnScheduler)
            .subscribeObservable(onAboutFetched, onAboutFetchingError)
    }
}
