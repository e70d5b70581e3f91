/*
 * Wraps a single-video fetch as a suspend function object. Invoking it calls the repository's
 * service for one id and maps the response through the repository's mapper.
 */
package com.calvodex.formulae.brightcove_data.repository

import com.calvodex.formulae.brightcove_data.response.VideoDto
import com.calvodex.formulae.brightcove_domain.entity.BrightcoveVideoEntity

class GetVideoStreamLambda(
    private val repository: BrightcoveRepositoryImpl,
    private val videoId: Long,
    private val refresh: Boolean,
) : suspend () -> BrightcoveVideoEntity {

    override suspend operator fun invoke(): BrightcoveVideoEntity {
        // The refresh flag is forwarded as primaryOnly.
        val videoResponse: VideoDto = repository.service.getVideo(
            videoId = videoId,
            primaryOnly = refresh
        )
        return repository.mapper.map(videoResponse)
    }
}
