/*
 * Holds the settings decoded by kotlinx.serialization. Every field has a default, so a payload
 * that lacks a key still decodes.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SettingsDto(
    val shareMethod: ShareMethodDto = ShareMethodDto.LINK,
    @SerialName("adsFrom") val adConfig: AdConfigurationDto = AdConfigurationDto.NO_ADS,
    val sharingInstructions: SharingInstructionsDto = SharingInstructionsDto()
) {
    companion object {
        /**
         * Built only from defaults: share by link, no ads, empty instructions.
         */
        val DEFAULT = SettingsDto()
    }
}
