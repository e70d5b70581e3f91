/*
 * Serializable model of a whole quiz that nests its questions, which in turn nest their answers;
 * only id is non-null.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TriviaQuizDto(
    @SerialName("id") val id: String,
    @SerialName("engagementUnitId") val engagementUnitId: String?,
    @SerialName("title") val title: String?,
    @SerialName("questions") val questions: List<TriviaQuizQuestionDto>?
)
