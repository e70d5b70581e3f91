/*
 * Gson model of one remote image, where the appImageType key is read into type as a raw Int.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

data class ImageRemote(
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("appImageType") val type: Int?,
)
