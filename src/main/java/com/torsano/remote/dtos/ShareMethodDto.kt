/*
 * Encodes the share choice as shareLink or shareMedia instead of the constant names.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ShareMethodDto {
    @SerialName("shareLink") LINK,
    @SerialName("shareMedia") MEDIA
}
