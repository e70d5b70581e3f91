/*
 * A suspend contract for video lists and single videos, where each call returns its answer wrapped
 * in a Result.
 */
package com.calvodex.formulae.cms_domain.repository

import com.calvodex.formulae.cms_domain.entity.SortOrder
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.PaginatedEntity

/**
 * Pages through videos, or fetches one video's details.
 */
interface ContentPagingRepository {
    /**
     * One slice of videos, chosen by page and limit and narrowed by category and tag lists,
     * optional search and language, the video-only flag and a sort order.
     */
    suspend fun fetchPage(
        page: Int,
        limit: Int,
        categories: List<String>,
        tags: List<String>,
        search: String?,
        language: String?,
        onlyVideo: Boolean,
        sortOrder: SortOrder,
    ): Result<PaginatedEntity<VideoEntity>>

    /**
     * Fetches one video by id, passing the caller's refresh flag along.
     */
    suspend fun fetchDetails(id: Long, forceRefresh: Boolean): Result<VideoEntity>
}
