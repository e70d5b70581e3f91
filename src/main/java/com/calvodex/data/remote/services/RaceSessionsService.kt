/*
 * Declares the call for a race's sessions. A null sessionType is dropped from the query, so the
 * request then carries no sessionType filter.
 */
package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.RaceSessionRemote
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Older version's API (RaceSessionsService); paths relative to [ApiServices.BASE_URL]. */
interface RaceSessionsService {
    @GET("races/{raceId}/sessions")
    fun getRaceSessions(
        @Path("raceId") raceId: String,
        @Query("sessionType") sessionType: String?
    ): Observable<Response<List<RaceSessionRemote>>>
}
