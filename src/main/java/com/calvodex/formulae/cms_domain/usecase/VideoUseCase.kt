/*
 * Fetches the first page of content (page 0) from ContentPagingRepository with no search or
 * language filter. When callers pass nothing, it uses a limit of 10, no categories or tags, all
 * content and descending order.
 */
package com.calvodex.formulae.cms_domain.usecase

import com.calvodex.formulae.cms_domain.entity.SortOrder
import com.calvodex.formulae.cms_domain.repository.ContentPagingRepository

class VideoUseCase(private val videoRepo: ContentPagingRepository) {

    suspend fun getVideos(
        limit: Int = 10,
        categories: List<String> = emptyList(),
        tags: List<String> = emptyList(),
        onlyVideo: Boolean = false,
        sortOrder: SortOrder = SortOrder.DESCENDING
    ) = videoRepo.fetchPage(
        page = 0,
        limit = limit,
        categories = categories,
        tags = tags,
        search = null,
        language = null,
        onlyVideo = onlyVideo,
        sortOrder = sortOrder
    )
}
