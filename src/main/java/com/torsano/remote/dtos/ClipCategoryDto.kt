package com.torsano.remote.dtos

import kotlinx.serialization.Serializable

/**
 * A category of a clip, as listed in ClipDto.clipCategories.
 */
@Serializable
data class ClipCategoryDto(
    val name: String,
    val externalId: String = "",
    val type: String = "other",
    val placement: PlacementDto? = null,
)
