/*
 * Takes an injected OnboardingRepository and exposes it unchanged, with no logic of its own.
 */
package com.calvodex.formulae.onboarding_domain.usecase

import com.calvodex.formulae.onboarding_domain.repository.OnboardingRepository
import javax.inject.Inject

class OnBoardingUseCase @Inject constructor(private val onBoardingDataStoreRepository: OnboardingRepository) {

    /**
     * Returns the same injected instance on every call.
     */
    fun getRepository (): OnboardingRepository {
        return onBoardingDataStoreRepository
    }
}
