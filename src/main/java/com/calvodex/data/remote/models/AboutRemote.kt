package com.calvodex.data.remote.models

import com.calvodex.domain.models.About

import com.google.gson.annotations.SerializedName

data class AboutRemote(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("image")
    val imageUrl: String?,
    @SerializedName("video")
    val videoUrl: String?,
) : com.calvodex.data.remote.DomainConvertible<com.calvodex.domain.models.About> {
    /**
     * Every missing field becomes an empty string, so an absent URL and a blank one look the same.
     */
    override fun toDomain(): About = About(
        id = id.orEmpty(),
        title = title.orEmpty(),
        content = content.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        videoUrl = videoUrl.orEmpty(),
    )
}
