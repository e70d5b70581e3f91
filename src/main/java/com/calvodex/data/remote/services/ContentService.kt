package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.ContentRemote
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET

/** Older version's API (ContentService); paths relative to [ApiServices.BASE_URL]. */
interface ContentService {
    @GET("content")
    fun getContent(): Observable<Response<ContentRemote>>
}
