/*
 * Fetches polls for a set of ids through the service's getPolls call and stores the result in
 * polls, turning Retrofit's callback into a suspend function. A successful response replaces polls
 * with its body, which may be null. An HTTP error or transport failure is thrown from fetchPolls
 * and leaves polls as it was.
 */
package com.torsano.stories

import com.torsano.api2.AuthorizedApiService
import com.torsano.remote.dtos.PollDto
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class PollDtoRepo(private val authorizedApiService: AuthorizedApiService) {
    /**
     * Starts as an empty list and becomes null only when a successful response had no body.
     */
    var polls: List<PollDto>? = emptyList()

    suspend fun fetchPolls(pollIds: Set<String>) {
        polls = suspendCoroutine { cont ->
            authorizedApiService.getPolls(pollIds).enqueue(object: Callback<List<PollDto>> {
                override fun onResponse(call: Call<List<PollDto>?>, response: Response<List<PollDto>?>) {
                    if (response.isSuccessful) {
                        cont.resume(response.body())
                    } else {
                        cont.resumeWithException(HttpException(response))
                    }
                }

                override fun onFailure(call: Call<List<PollDto>?>, t: Throwable) {
                    cont.resumeWithException(t)
                }

            })
        }
    }
}
