/*
 * Decodes the ad source setting from payloads, where the wire name "integratingApp" maps to
 * CLIENT.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AdConfigurationDto {
    @SerialName("noAds")
    NO_ADS,
    @SerialName("storyteller")
    STORYTELLER,
    @SerialName("integratingApp")
    CLIENT
}
