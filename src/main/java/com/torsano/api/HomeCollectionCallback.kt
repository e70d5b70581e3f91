/*
 * Bridges a Retrofit callback to a coroutine continuation. A failed call resumes with its
 * throwable. A response resumes with its body only when it is successful and the body is non-null;
 * otherwise it resumes with an HttpException. So a successful response with an empty body still
 * fails.
 */
package com.torsano.api

import com.torsano.remote.dtos.StorytellerHomeCollectionDto
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class HomeCollectionCallback(
    private val continuation: Continuation<StorytellerHomeCollectionDto>
) : Callback<StorytellerHomeCollectionDto> {
    override fun onFailure(call: Call<StorytellerHomeCollectionDto>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(
        call: Call<StorytellerHomeCollectionDto>,
        response: Response<StorytellerHomeCollectionDto>,
    ) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            continuation.resume(value = body)
        } else continuation.resumeWithException(exception = HttpException(response))
    }
}
