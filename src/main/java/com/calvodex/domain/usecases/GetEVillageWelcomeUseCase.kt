package com.calvodex.domain.usecases

import com.calvodex.domain.models.Content
import gh.q_2
import jh.b_2
import mh.g_2
import repositories.EVillageWelcomeRepository
import rxextensions.subscribeObservable

/**
 * Delivers the e-village welcome content for one race; raceId goes to the repository unchanged.
 */
class GetEVillageWelcomeUseCase(
    private val eVillageWelcomeRepository: EVillageWelcomeRepository,
    private val subscribeOnScheduler: q_2,
    private val observeOnScheduler: q_2
) {
    fun subscribe(
        raceId: String,
        onEVillageWelcomeFetched: g_2<Content>,
        onEVillageWelcomeFetchingError: g_2<Throwable>
    ): b_2 {
        // subscribeOnScheduler is applied before observeOnScheduler, the same order as every other
        // use case here.
        return eVillageWelcomeRepository.getEVillageWelcome(raceId)
            .G(subscribeOnScheduler)
            .r(observeOnScheduler)
            .subscribeObservable(onEVillageWelcomeFetched, onEVillageWelcomeFetchingError)
    }
}
