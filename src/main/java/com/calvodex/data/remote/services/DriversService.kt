/*
 * Declares the Retrofit call for a championship's drivers. Wrapping the list in Response makes
 * HTTP error codes arrive as values rather than as stream errors.
 */
package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.DriverRemote
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** Older version's API (DriversService); paths relative to [ApiServices.BASE_URL]. */
interface DriversService {
    @GET("championships/{championshipId}/drivers")
    fun getDrivers(@Path("championshipId") championshipId: String): Observable<Response<List<DriverRemote>>>
}
