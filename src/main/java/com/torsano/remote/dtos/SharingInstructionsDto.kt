/*
 * Carries instruction texts for each sharing case, with quiz read from the triviaQuiz key. Each
 * field defaults to empty text or a new nested object.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SharingInstructionsDto(
    val default: String = "",
    val email: String = "",
    val poll: PollSharingInstructionsDto = PollSharingInstructionsDto(),
    @SerialName("triviaQuiz") val quiz: String = "",
    val clips: ClipSharingInstructionsDto = ClipSharingInstructionsDto()
)
