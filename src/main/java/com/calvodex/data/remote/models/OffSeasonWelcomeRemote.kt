package com.calvodex.data.remote.models

import com.calvodex.data.remote.DomainConvertible
import com.calvodex.domain.models.OffSeasonWelcome
import com.google.gson.annotations.SerializedName

data class OffSeasonWelcomeRemote(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("image")
    val imageUrl: String?,
    @SerializedName("video")
    val videoUrl: String?
) : DomainConvertible<OffSeasonWelcome> {

    /**
     * Each nullable field becomes an empty string when absent, so OffSeasonWelcome gets five
     * non-null strings in this order: id, title, content, imageUrl (JSON image), videoUrl (JSON
     * video).
     */
    override fun toDomain(): OffSeasonWelcome = OffSeasonWelcome(
        id.orEmpty(),
        title.orEmpty(),
        content.orEmpty(),
        imageUrl.orEmpty(),
        videoUrl.orEmpty()
    )
}
