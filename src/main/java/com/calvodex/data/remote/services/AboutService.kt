package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.AboutRemote
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET

/** Older version's API (AboutService); paths relative to [ApiServices.BASE_URL]. */
interface AboutService {
    @GET("about")
    fun getAbout(): Observable<Response<AboutRemote>>
}
