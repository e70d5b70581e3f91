/*
 * Describes a poll's question, answers and background media; decoding requires every field except
 * sideBySideLayout, which defaults to false.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class PollDto(
    val sideBySideLayout: Boolean = false,
    val backgroundUrl: String,
    val backgroundVideoUrl: String,
    val engagementUnitId: String,
    val question: String,
    val answers: List<AnswersItemDto>,
    val id: String
)
