/*
 * Connects a Retrofit callback for a trivia quiz list to a coroutine continuation. A transport
 * failure resumes with the thrown error, and a non-2xx response resumes with an HttpException. A
 * successful response resumes with its body, which may be null.
 */
package com.torsano.stories

import com.torsano.remote.dtos.TriviaQuizDto
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class QuizCallback(private val continuation: Continuation<List<TriviaQuizDto>?>) :
    Callback<List<TriviaQuizDto>> {
    override fun onFailure(call: Call<List<TriviaQuizDto>>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(
        call: Call<List<TriviaQuizDto>>,
        response: Response<List<TriviaQuizDto>>
    ) {
        if (response.isSuccessful) {
            continuation.resume(response.body())
        } else {
            continuation.resumeWithException(HttpException(response))
        }
    }
}
