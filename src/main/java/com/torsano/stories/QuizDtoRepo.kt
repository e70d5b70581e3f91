/*
 * Suspends until QuizCallback delivers the quizzes for the given interests, then stores them,
 * possibly null, in quizzes. On failure fetchQuizzes throws and quizzes keeps its old value.
 */
package com.torsano.stories

import com.torsano.api2.AuthorizedApiService
import com.torsano.remote.dtos.TriviaQuizDto
import kotlin.coroutines.suspendCoroutine

class QuizDtoRepo(private val authorizedApiService: AuthorizedApiService) {

    var quizzes: List<TriviaQuizDto>? = emptyList()

    suspend fun fetchQuizzes(interests: Set<String>) {
        suspendCoroutine<List<TriviaQuizDto>?> { continuation ->
            authorizedApiService.getTriviaQuizzes(interests).enqueue(QuizCallback(continuation))
        }.also {
            quizzes = it
        }
    }
}
