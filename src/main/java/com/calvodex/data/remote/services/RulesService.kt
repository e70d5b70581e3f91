package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.RuleRemote
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET

/** Older version's API (RulesService); paths relative to [ApiServices.BASE_URL]. */
interface RulesService {
    @GET("rules")
    fun getRules(): Observable<Response<List<RuleRemote>>>
}
