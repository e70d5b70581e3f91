package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/**
 * A clip's call-to-action button.
 */
@Serializable
data class ClipActionDto(
    val type: ActionTypeDto = ActionTypeDto.NONE,
    val url: String? = null,
    val text: String? = null,
    val playStoreBundleId: String? = null,
)
