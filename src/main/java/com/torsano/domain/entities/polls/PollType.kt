package com.torsano.domain.entities.polls

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An enumeration of the types of polls.
 */
@Serializable
internal enum class PollType {
    /**
     * Serialized as lowercase "image" and "text"; renaming the constants leaves these wire values
     * unchanged.
     */
    @SerialName("image")
    IMAGE,
    @SerialName("text")
    TEXT
}
