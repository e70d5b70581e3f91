/*
 * Wraps a multi-video fetch as a suspend function object. It requests all ids in one service call
 * and maps the returned videos through the repository's mapper.
 */
package com.calvodex.formulae.brightcove_data.repository

import com.calvodex.formulae.brightcove_data.response.VideosDto
import com.calvodex.formulae.brightcove_domain.entity.BrightcoveVideoEntity

class GetVideoStreamListLambda(
    private val repository: BrightcoveRepositoryImpl,
    private val videoIds: List<Long>,
    private val refresh: Boolean,
) : suspend () -> List<BrightcoveVideoEntity> {

    override suspend operator fun invoke(): List<BrightcoveVideoEntity> {
        val response: VideosDto = repository.service.getVideos(
            videoIds = videoIds,
            primaryOnly = refresh
        )
        // A null videos list gives an empty result instead of null.
        return response.videos?.let {
            repository.mapper.mapList(it)
        }.orEmpty()
    }
}
