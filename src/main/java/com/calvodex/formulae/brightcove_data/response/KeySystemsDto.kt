/*
 * Maps a source's DRM key-system object, keyed by the FairPlay and Widevine identifiers, to
 * optional nested DTOs.
 */
package com.calvodex.formulae.brightcove_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KeySystemsDto(
    @SerialName("com.apple.fps.1_0")
    val fairPlayDto: SystemFairPlayDto? = null,
    @SerialName("com.widevine.alpha")
    val wideVineDto: SystemWideVineDto? = null
)
