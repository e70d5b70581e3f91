/*
 * Wraps the home elements decoded from the collections JSON key.
 */
package com.torsano.remote.dtos

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StorytellerHomeCollectionDto(
    val collections: List<StorytellerHomeElementDto>
)
