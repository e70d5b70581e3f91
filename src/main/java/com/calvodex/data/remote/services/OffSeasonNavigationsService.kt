package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.NavigationItemRemote
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET

/** Older version's API (OffSeasonNavigationsService); paths relative to [ApiServices.BASE_URL]. */
interface OffSeasonNavigationsService {
    @GET("navigations")
    fun getNavigations(): Observable<Response<List<NavigationItemRemote>>>
}
