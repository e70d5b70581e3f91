/*
 * Request body of the push registration, with JSON names fixed to deviceID, pushID and topic.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

data class PushRegistrationRemote(
    @SerializedName("deviceID") val deviceID: String,
    @SerializedName("pushID") val pushID: String,
    @SerializedName("topic") val topic: String,
)
