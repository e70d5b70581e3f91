/*
 * Lists the action kinds read from serialized payloads, and each constant decodes from the wire
 * name given by its SerialName.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ActionTypeDto {

    @SerialName("web")
    WEB,

    @SerialName("externalApp")
    EXTERNAL_APP,

    @SerialName("inApp")
    IN_APP,

    @SerialName("store")
    STORE,

    @SerialName("none")
    NONE
}
