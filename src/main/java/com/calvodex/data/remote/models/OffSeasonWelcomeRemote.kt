package com.calvodex.data.remote.models

import b5.DomainConvertible
import com.calvodex.domain.models.OffSeasonWelcome
import hg.c_2

data class OffSeasonWelcomeRemote(
    @c_2("id")
    val id: String?,
    @c_2("title")
    val title: String?,
    @c_2("content")
    val content: String?,
    @c_2("image")
    val imageUrl: String?,
    @c_2("video")
    val videoUrl: String?
) : DomainConvertible<OffSeasonWelcome> {

    /**
     * Every missing field becomes an empty string, so the domain model never holds null; image and
     * video fill imageUrl and videoUrl.
     */
    override fun toDomain(): OffSeasonWelcome = OffSeasonWelcome(
        id.orEmpty(),
        title.orEmpty(),
        content.orEmpty(),
        imageUrl.orEmpty(),
        videoUrl.orEmpty()
    )
}
