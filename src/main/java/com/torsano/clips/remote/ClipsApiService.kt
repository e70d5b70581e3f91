/*
 * Declares the Retrofit endpoint that fetches one collection's clip feed, sending user attributes
 * as query parameters and returning the reply wrapped in ApiResult.
 */
package com.torsano.clips.remote

import com.torsano.remote.dtos.ClipFeedDto
import com.torsano.result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ClipsApiService {
    @GET("/api/app/clips/{collectionId}/clips")
    suspend fun fetchClipFeed(
        @Path("collectionId") collectionId: String,
        @QueryMap userAttributes: Map<String, String>,
    ): com.torsano.result.ApiResult<ClipFeedDto>
}
