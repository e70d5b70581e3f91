package com.calvodex.data.remote.services

import com.calvodex.data.remote.models.PushRegistrationRemote
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/** Older version's API (PushRegistrationService); paths relative to [ApiServices.BASE_URL]. */
interface PushRegistrationService {
    @POST("pushregistration")
    fun register(@Body registration: PushRegistrationRemote): Completable
}
