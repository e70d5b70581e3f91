/*
 * Resumes a list-typed continuation from a single-story call, so the result fits the list
 * StoryDtoRepo keeps. A successful body becomes a one-item list and a null body stays null.
 * Failures and error statuses resume with an exception.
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

class StoryCallback(private val continuation: Continuation<List<StoryDto>?>) : Callback<StoryDto> {
    override fun onFailure(call: Call<StoryDto>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<StoryDto>, response: Response<StoryDto>) {
        if (response.isSuccessful) {
            continuation.resume(response.body()?.let { listOf(it) })
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }
}
