package com.calvodex.data.remote.services

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

/** Older version's API (TranslationsService); paths relative to [ApiServices.BASE_URL]. */
interface TranslationsService {
    @GET("translations")
    fun getTranslations(): Single<Response<Map<String, String>>>
}
