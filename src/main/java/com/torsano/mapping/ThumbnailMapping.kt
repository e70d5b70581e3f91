/*
 * Builds domain Thumbnails from the DTO by running parseUri on each of its small, medium and large
 * fields.
 */
package com.torsano.mapping

import com.torsano.core.parseUri
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.remote.dtos.ThumbnailsDto

internal fun ThumbnailsDto.toThumbnails(): Thumbnails {
    return Thumbnails(small = small.parseUri(), medium = medium.parseUri(), large = large.parseUri())
}
