/*
 * Read or unread state; the SerialName and value hold the same lowercase string.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReadStatus(val value: String) {
    @SerialName("read")
    READ("read"),

    @SerialName("unread")
    UNREAD("unread")
}
