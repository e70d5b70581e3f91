/*
 * Gson-mapped time zone: offset, zone id and abbreviation, each null when its JSON key is absent.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

data class TimezoneRemote(
    @SerializedName("offset")
    val offset: Int?,
    @SerializedName("timeZoneId")
    val timeZoneId: String?,
    @SerializedName("abbreviation")
    val abbreviation: String?,
)
