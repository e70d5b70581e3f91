/*
 * Declares a one-shot Single read of the onboarding content.
 */
package com.calvodex.domain.repositories

import com.calvodex.domain.models.OnBoarding
import io.reactivex.Single

interface OnBoardingRepository {
    fun getOnBoarding(): Single<OnBoarding>
}
