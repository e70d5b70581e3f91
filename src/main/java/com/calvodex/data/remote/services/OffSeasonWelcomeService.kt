package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.OffSeasonWelcomeRemote
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET

/** Older version's API (OffSeasonWelcomeService); paths relative to [ApiServices.BASE_URL]. */
interface OffSeasonWelcomeService {
    @GET("offseasonwelcome")
    fun getOffSeasonWelcome(): Observable<Response<OffSeasonWelcomeRemote>>
}
