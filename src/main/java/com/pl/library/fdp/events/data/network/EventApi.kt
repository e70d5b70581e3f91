/*
 * Retrofit suspend endpoints that POST event digests and consent records; the response body is
 * typed as Unit, so callers get only the HTTP response.
 */
package com.pl.library.fdp.events.data.network

import com.pl.library.fdp.events.data.network.dtos.ConsentDto
import com.pl.library.fdp.events.data.network.dtos.EventDigestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface EventApi {
    @POST("/events")
    suspend fun postEvents(@Body eventDigest: EventDigestDto): Response<Unit>

    @POST("/consents")
    suspend fun postConsent(@Body consent: ConsentDto): Response<Unit>
}
