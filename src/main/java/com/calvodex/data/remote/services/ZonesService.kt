package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.ZoneRemote
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** Older version's API (ZonesService); paths relative to [ApiServices.BASE_URL]. */
interface ZonesService {
    @GET("races/{raceId}/zones")
    fun getZones(@Path("raceId") raceId: String): Observable<Response<List<ZoneRemote>>>
}
