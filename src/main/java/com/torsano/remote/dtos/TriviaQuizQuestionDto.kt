/*
 * Serializable model of one quiz question with its answer list; only id is non-null, and every
 * other field is nullable.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TriviaQuizQuestionDto(
    @SerialName("id") val id: String,
    @SerialName("duration") val duration: Long?,
    @SerialName("question") val question: String?,
    @SerialName("sortOrder") val sortOrder: Int?,
    @SerialName("answers") val answers: List<TriviaQuizAnswerDto>?
)
