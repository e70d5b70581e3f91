/*
 * Holds the share method, ad configuration and sharing instructions as one serializable value,
 * with a default for every field.
 */
package com.torsano.data.settings

import com.torsano.remote.dtos.AdConfigurationDto
import com.torsano.remote.dtos.ShareMethodDto
import com.torsano.remote.dtos.SharingInstructionsDto
import kotlinx.serialization.Serializable

/**
 * Because each property has a default, kotlinx.serialization fills in any key that is missing from
 * the input.
 */
@Serializable
data class Settings(
    val shareMethod: ShareMethodDto = ShareMethodDto.MEDIA,
    val adConfig: AdConfigurationDto = AdConfigurationDto.NO_ADS,
    val sharingInstructions: SharingInstructionsDto = SharingInstructionsDto(),
)
