/*
 * Declares three race reads: a championship's current races, one race by id, and a championship's
 * races filtered by an optional status.
 */
package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.RaceRemote
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Older version's API (RacesService); paths relative to [ApiServices.BASE_URL]. */
interface RacesService {
    @GET("championships/{championshipId}/races/current")
    fun getCurrentRaces(@Path("championshipId") championshipId: String): Observable<Response<List<RaceRemote>>>

    @GET("races/{raceId}")
    fun getRaceDetails(@Path("raceId") raceId: String): Observable<Response<RaceRemote>>

    /**
     * A null status leaves the query parameter off. A non-null status is URL-encoded into
     * ?status=.
     */
    @GET("championships/{championshipId}/races")
    fun getRaces(
        @Path("championshipId") championshipId: String,
        @Query("status") status: String?
    ): Observable<Response<List<RaceRemote>>>
}
