/*
 * Declares the Retrofit call for a race's events. Retrofit leaves any null filter out of the query
 * string, so passing all three as null requests races/{raceId}/events with no filters.
 */
package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.EventRemote
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Older version's API (EventsService); paths relative to [ApiServices.BASE_URL]. */
interface EventsService {
    @GET("races/{raceId}/events")
    fun getEvents(
        @Path("raceId") raceId: String,
        @Query("locationType") locationType: String?,
        @Query("zone") zone: String?,
        @Query("locationFilter") locationFilter: String?
    ): Observable<Response<List<EventRemote>>>
}
