package com.torsano.mapping

import com.torsano.core.uriFromString
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.remote.dtos.ThumbnailsDto

/**
 * Each size is converted on its own, with no fallback between sizes.
 */
internal fun ThumbnailsDto.toThumbnails(): Thumbnails {
    return Thumbnails(small = small.uriFromString, medium = medium.uriFromString, large = large.uriFromString)
}
