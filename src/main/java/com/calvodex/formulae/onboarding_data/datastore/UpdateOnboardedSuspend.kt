package com.calvodex.formulae.onboarding_data.datastore

import com.calvodex.formulae.onboarding_data.OnboardingPreferences

/**
 * Suspend function to be consumed by updateData in [OnBoardingDataStoreManager.updateUserOnboarded]
 * @param onboarded true if user is onboarded
 */
class UpdateOnboardedSuspend (private val onboarded : Boolean): suspend (OnboardingPreferences) -> OnboardingPreferences {
    /**
     * toBuilder keeps every other field; only userOnboarded is replaced.
     */
    override suspend fun invoke(prefs: OnboardingPreferences): OnboardingPreferences {
        return prefs.toBuilder().setUserOnboarded(onboarded).build()
    }
}
