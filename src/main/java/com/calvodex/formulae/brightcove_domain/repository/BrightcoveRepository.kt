package com.calvodex.formulae.brightcove_domain.repository

import com.calvodex.formulae.brightcove_domain.entity.BrightcoveVideoEntity
import com.calvodex.formulae.common_domain.Result

/**
 * Each fetch gives a Result; the boolean is the refresh flag handed to the service.
 */
interface BrightcoveRepository {
    suspend fun fetchVideo(videoId: Long, forceRefresh: Boolean): Result<BrightcoveVideoEntity>

    suspend fun fetchVideos(videoIds: List<Long>, forceRefresh: Boolean): Result<List<BrightcoveVideoEntity>>
}
