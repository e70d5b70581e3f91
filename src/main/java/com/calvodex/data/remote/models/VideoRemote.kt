/*
 * Gson-mapped video: mp4 and webm strings, a title and a poster image, each null when its JSON key
 * is absent.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

data class VideoRemote(
    @SerializedName("mp4")
    val mp4: String?,
    @SerializedName("webm")
    val webm: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("posterImage")
    val posterImage: String?,
)
