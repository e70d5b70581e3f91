/*
 * Holds the partner logo address, read from the JSON key src.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

data class PartnerLogoSourceRemote(
    @SerializedName("src")
    val url: String?
)
