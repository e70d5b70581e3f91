/*
 * Gson reads type codes 0, 1 and 2 as EVENT, TRACK and FACILITY, and any other code gives null.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

enum class LocationTypeRemote {
    @SerializedName("0")
    EVENT,

    @SerializedName("1")
    TRACK,

    @SerializedName("2")
    FACILITY,
}
