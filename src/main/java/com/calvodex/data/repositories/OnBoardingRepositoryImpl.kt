/*
 * Fetches onboarding content directly from the remote service, with no cache involved, and
 * converts the response with OnBoardingMapper.
 */
package com.calvodex.data.repositories

import com.calvodex.data.mappers.OnBoardingMapper
import com.calvodex.data.remote.services.OnBoardingService
import com.calvodex.domain.models.OnBoarding
import com.calvodex.domain.repositories.OnBoardingRepository
import io.reactivex.Single

class OnBoardingRepositoryImpl(
    private val onBoardingService: OnBoardingService
) : OnBoardingRepository {

    override fun getOnBoarding(): Single<OnBoarding> {
        return onBoardingService.getOnBoarding().map { OnBoardingMapper.toDomain(it) }
    }
}
