/*
 * Declares a race's GeoJSON map call and a raw PDF download whose body is streamed.
 */
package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.GeoJsonDataRemote
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Older version's API (MapService); paths relative to [ApiServices.BASE_URL]. */
interface MapService {
    @GET("races/{raceId}/map")
    fun getMap(@Path("raceId") raceId: String): Observable<Response<GeoJsonDataRemote>>

    @Streaming
    @GET
    fun downloadPDFMapFile(@Url url: String): Single<Response<ResponseBody>>
}
