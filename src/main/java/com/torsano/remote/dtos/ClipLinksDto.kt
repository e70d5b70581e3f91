package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/**
 * Links of a clip; url is the clip's shareable deep link.
 */
@Serializable
data class ClipLinksDto(
    val url: String = "",
)
