package com.torsano.domain.entities

import androidx.annotation.Keep
import com.torsano.clips.Clip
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
     * when the category has no placement.
     */
    constructor(clipCategory: Clip.ClipCategory) : this(
        name = clipCategory.name,
        id = clipCategory.externalId,
        type = clipCategory.type,
        placement = clipCategory.placement?.title,
    )

    constructor(storyCategory: StoryCategory) : this(
        name = storyCategory.name,
        id = storyCategory.externalId,
        type = storyCategory.type,
        placement = storyCategory.placement?.title,
    )
}
