/*
 * Declares the call for a championship's teams. The championship id is URL-encoded into the path
 * segment before the request is sent.
 */
package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.TeamRemote
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** Older version's API (TeamsService); paths relative to [ApiServices.BASE_URL]. */
interface TeamsService {
    @GET("championships/{championshipId}/teams")
    fun getTeams(@Path("championshipId") championshipId: String): Observable<Response<List<TeamRemote>>>
}
