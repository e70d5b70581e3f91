/*
 * Holds the Widevine license endpoint; null when the JSON omits license_url.
 */
package com.calvodex.formulae.brightcove_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SystemWideVineDto(
    @SerialName("license_url")
    val licenseUrl: String? = null
)
