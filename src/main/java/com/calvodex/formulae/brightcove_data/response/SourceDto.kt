/*
 * Deserializes one playback source entry; every field defaults to null, so absent JSON keys decode
 * without error.
 */
package com.calvodex.formulae.brightcove_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SourceDto(
    val codecs: String? = null,
    @SerialName("ext_x_version")
    val extVersion: String? = null,
    @SerialName("key_systems")
    val keySystems: KeySystemsDto? = null,
    val src: String? = null,
    val type: String? = null
)
