package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.ChampionshipRemote
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET

/** Older version's API (ChampionshipsService); paths relative to [ApiServices.BASE_URL]. */
interface ChampionshipsService {
    @GET("championships")
    fun championships(): Observable<Response<List<ChampionshipRemote>>>
}
