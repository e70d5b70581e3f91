package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.OnBoardingRemote
import io.reactivex.Single
import retrofit2.http.GET

/** Older version's API (OnBoardingService); paths relative to [ApiServices.BASE_URL]. */
interface OnBoardingService {
    @GET("onboarding")
    fun getOnBoarding(): Single<OnBoardingRemote>
}
