package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Share texts for clips; every field defaults to empty.
 */
@Serializable
data class ClipSharingInstructionsDto(
    @SerialName("default") val defaultText: String = "",
    val email: String = "",
)
