package com.calvodex.data.mappers

import com.calvodex.data.remote.models.OnBoardingRemote
import com.calvodex.domain.models.OnBoarding
import com.calvodex.domain.models.OnBoardingStep

/** Converts the onboarding API model; absent texts become empty, absent lists empty. */
object OnBoardingMapper {
    @JvmStatic
    fun toDomain(remote: OnBoardingRemote): OnBoarding = OnBoarding(
        id = remote.id.orEmpty(),
        steps = remote.steps.orEmpty().map { OnBoardingStep(it.title.orEmpty(), it.subtitle.orEmpty()) },
        image = remote.image.orEmpty().map { ImageRemoteMapper.map(it) },
    )
}
