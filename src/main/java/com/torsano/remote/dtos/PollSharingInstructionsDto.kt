/*
 * Holds sharing texts for answered and unanswered polls, plain and by email; each defaults to
 * empty.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class PollSharingInstructionsDto(
    val unanswered: String = "",
    val answered: String = "",
    val emailUnanswered: String = "",
    val emailAnswered: String = ""
)
