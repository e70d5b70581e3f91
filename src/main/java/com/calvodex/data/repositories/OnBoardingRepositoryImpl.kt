package com.calvodex.data.repositories

import mappers.OnBoardingMapper
import services.OnBoardingService
import com.calvodex.domain.models.OnBoarding
import repositories.OnBoardingRepository
import io.reactivex.Single

class OnBoardingRepositoryImpl(
    private val onBoardingService: OnBoardingService
) : OnBoardingRepository {

    /**
     * Maps the single response through OnBoardingMapper; errors from the service pass through
     * unmapped.
     */
    override fun getOnBoarding(): Single<OnBoarding> {
        return onBoardingService.getOnBoarding().map { OnBoardingMapper.toDomain(it) }
    }
}
