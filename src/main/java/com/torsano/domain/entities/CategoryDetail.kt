package com.torsano.domain.entities

import androidx.annotation.Keep
import com.torsano.remote.dtos.StoryCategory
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal data class CategoryDetail(
    val name: String,
    val id: String?,
    val type: String,
    val placement: String?,
) {
    /**
     * Both constructors map externalId to id and keep only the placement's title, which is null
     * when the category has no placement. (The clip category's one is CategoryDetailOfClip.kt.)
     */
    constructor(storyCategory: StoryCategory) : this(
        name = storyCategory.name,
        id = storyCategory.externalId,
        type = storyCategory.type,
        placement = storyCategory.placement?.title,
    )
}
