/*
 * When invoked, fetches one video by id through the repository's service and converts the response
 * with the repository's video content mapper.
 */
package com.calvodex.formulae.cms_data.repository

import com.calvodex.formulae.cms_domain.entity.ContentType

class VideoFetchContinuation(
    private val repository: VideoRepository, private val videoId: Long, private val forceRefresh: Boolean
) {
    suspend operator fun invoke() = repository.videoContentMapper.map(
        repository.service.getContent(videoId, ContentType.Video, 2, forceRefresh)
    )
}
