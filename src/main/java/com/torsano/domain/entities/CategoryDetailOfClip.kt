package com.torsano.domain.entities

import com.torsano.clips.Clip

/**
 * CategoryDetail's constructor from a clip category (kept beside the class, which the built part
 * compiles without the clips): externalId becomes id and only the placement's title is kept.
 */
internal fun CategoryDetail(clipCategory: Clip.ClipCategory) = CategoryDetail(
        name = clipCategory.name,
        id = clipCategory.externalId,
        type = clipCategory.type,
        placement = clipCategory.placement?.title,
    )
