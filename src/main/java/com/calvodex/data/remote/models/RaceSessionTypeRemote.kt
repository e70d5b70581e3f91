/*
 * Binds each session constant to the numeric code that Gson reads from the payload.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

enum class RaceSessionTypeRemote {
    @SerializedName("0")
    RACE,
    @SerializedName("1")
    SUPER_POLE,
    @SerializedName("2")
    QUALIFICATION,
    @SerializedName("7")
    PRACTICE_1,
    @SerializedName("8")
    PRACTICE_2
}
