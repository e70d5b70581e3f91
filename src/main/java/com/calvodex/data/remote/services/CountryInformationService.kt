package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.CountryInformationRemote
import io.reactivex.Single
import retrofit2.http.GET

/** Older version's API (CountryInformationService); paths relative to [ApiServices.BASE_URL]. */
interface CountryInformationService {
    @GET("countryinformation")
    fun getCountryInformation(): Single<CountryInformationRemote>
}
