/*
 * Serializable pair of a question id and an answer id; the answer id may be null.
 */
package com.torsano.data.stories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TriviaQuizAnswers(
    @SerialName("QuestionId")
    val questionId: String,
    @SerialName("AnswerId")
    val answerId: String?,
)
