/*
 * Connects a Retrofit callback for a story list to a continuation. A network failure is rethrown
 * through the continuation, and an unsuccessful HTTP status becomes an HttpException. A successful
 * response passes its body on, even when that body is null.
 */
package com.torsano.stories

import com.torsano.remote.dtos.StoryDto
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class StoriesCallback(private val continuation: Continuation<List<StoryDto>?>) : Callback<List<StoryDto>> {
    override fun onFailure(call: Call<List<StoryDto>>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<List<StoryDto>>, response: Response<List<StoryDto>>) {
        if (response.isSuccessful) {
            continuation.resume(response.body())
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }
}
