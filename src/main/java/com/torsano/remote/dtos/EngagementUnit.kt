package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/**
 * The poll or trivia quiz a page shows; id matches PollDto/TriviaQuizDto.engagementUnitId.
 */
@Serializable
data class EngagementUnit(
    val id: String,
    val type: String? = null,
)
