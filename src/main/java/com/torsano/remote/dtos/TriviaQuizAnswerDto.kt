/*
 * Serializable model of one quiz answer; only id is non-null.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TriviaQuizAnswerDto(
    @SerialName("id") val id: String,
    @SerialName("isCorrect") val isCorrect: Boolean?,
    @SerialName("sortOrder") val sortOrder: Int?,
    val answer: String?
)
