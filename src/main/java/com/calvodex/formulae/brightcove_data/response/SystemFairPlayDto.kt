/*
 * Holds the FairPlay certificate and key-request endpoints read from the key-system object; either
 * may be null.
 */
package com.calvodex.formulae.brightcove_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SystemFairPlayDto(
    @SerialName("certificate_url")
    val certificateUrl: String? = null,
    @SerialName("key_request_url")
    val keyRequestUrl: String? = null
)
