/*
 * Holds three required thumbnail image strings, one for each size.
 */
package com.torsano.remote.dtos

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ThumbnailsDto(
    val small: String,
    val medium: String,
    val large: String,
)
