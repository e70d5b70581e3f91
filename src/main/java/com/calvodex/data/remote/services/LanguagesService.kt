package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.LanguageRemote
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET

/** Older version's API (LanguagesService); paths relative to [ApiServices.BASE_URL]. */
interface LanguagesService {
    @GET("languages")
    fun getLanguages(): Observable<Response<List<LanguageRemote>>>
}
