/*
 * Gson model for one social link entry, with each property bound to a JSON key of the same name
 * and every property except typeName nullable.
 */
package com.calvodex.data.remote.models

import com.google.gson.annotations.SerializedName

data class SocialRemote(
    @SerializedName("type") val type: Int?,
    @SerializedName("typeName") val typeName: String,
    @SerializedName("title") val title: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("url") val url: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("icon") val icon: String?,
)
