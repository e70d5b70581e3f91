package com.calvodex.data.remote.services

import com.calvodex.data.remote.responses.PartnersRemote
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET

/** Older version's API (PartnersService); paths relative to [ApiServices.BASE_URL]. */
interface PartnersService {
    @GET("partners")
    fun getPartners(): Observable<Response<PartnersRemote>>
}
