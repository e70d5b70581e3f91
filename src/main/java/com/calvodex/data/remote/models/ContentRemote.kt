package com.calvodex.data.remote.models

import com.calvodex.domain.models.Content

import com.google.gson.annotations.SerializedName

data class ContentRemote(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("backgroundimage")
    val backgroundImage: String?,
    @SerializedName("logoimage")
    val logoImage: String?,
) : com.calvodex.data.remote.DomainConvertible<com.calvodex.domain.models.Content> {
    /**
     * The arguments are named, so their order here need not follow the Content constructor.
     */
    override fun toDomain(): Content = Content(
        id = id.orEmpty(),
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        logoImage = logoImage.orEmpty(),
        backgroundImage = backgroundImage.orEmpty(),
    )
}
