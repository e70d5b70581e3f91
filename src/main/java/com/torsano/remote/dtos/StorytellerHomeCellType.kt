/*
 * Lists the two home cell shapes, which map to the lowercase JSON strings round and square.
 */
package com.torsano.remote.dtos

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class StorytellerHomeCellType {
    @SerialName("round")
    ROUND,

    @SerialName("square")
    SQUARE
}
