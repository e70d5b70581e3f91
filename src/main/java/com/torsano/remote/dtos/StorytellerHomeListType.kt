/*
 * Enumerates the layouts a home element can use, decoded from camel-case JSON strings.
 */
package com.torsano.remote.dtos

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class StorytellerHomeListType {
    /**
     * Each constant reads from the lowercase or camel-case SerialName string, not its own name.
     */
    @SerialName("row") ROW,
    @SerialName("grid") GRID,
    @SerialName("clipsRow") CLIPS_ROW,
    @SerialName("clipsGrid") CLIPS_GRID,
}
