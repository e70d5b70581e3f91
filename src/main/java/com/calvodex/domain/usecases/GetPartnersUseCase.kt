package com.calvodex.domain.usecases

import com.calvodex.domain.models.Partner
import gh.q_2
import jh.b_2
import mh.g_2
import repositories.PartnersRepository
import rxextensions.subscribeObservable

class GetPartnersUseCase(
    private val partnersRepository: PartnersRepository,
    private val subscribeOnScheduler: q_2,
    private val observeOnScheduler: q_2
) {
    /**
     * Takes no race or page argument; the repository call is getPartners with no parameters.
     */
    fun subscribe(
        onPartnersFetched: g_2<List<Partner>>,
        onPartnersFetchingError: g_2<Throwable>
    ): b_2 {
        return partnersRepository.getPartners()
            .G(subscribeOnScheduler)
            .r(observeOnScheduler)
            .subscribeObservable(onPartnersFetched, onPartnersFetchingError)
    }
}
