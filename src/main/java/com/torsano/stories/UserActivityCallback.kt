/*
 * Adapts a Retrofit callback to a suspended coroutine, resuming its continuation once per call.
 */
package com.torsano.stories

import com.torsano.data.stories.UserActivityDto
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UserActivityCallback(
    private val continuation: Continuation<UserActivityDto?>,
) : Callback<UserActivityDto> {

    override fun onFailure(call: Call<UserActivityDto>, t: Throwable) {
        // Network or conversion failures resume the caller with the original throwable.
        continuation.resumeWithException(t)
    }

    override fun onResponse(
        call: Call<UserActivityDto>,
        response: Response<UserActivityDto>,
    ) {
        // A 2xx response resumes with the body, which may be null; any other status resumes with
        // an HttpException.
        if (response.isSuccessful) {
            continuation.resume(response.body())
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }
}
