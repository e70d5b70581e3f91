package com.calvodex.formulae.cms_data.repository

import com.calvodex.formulae.cms_domain.entity.ContentType
import com.calvodex.formulae.cms_domain.entity.SortOrder

/**
 * Holds one video list query so it can be run again unchanged. It matches the promo version but
 * asks for ContentType.Video and maps through entityMapper.
 */
class VideosFetchContinuation(
    private val repository: VideoRepository, private val page: Int, private val pageSize: Int, private val categories: Collection<String>, private val tags: Collection<String>, private val searchTerm: String?, private val sortBy: String?, private val includeHidden: Boolean, private val filter: SortOrder
) {
    // The parameter after includeHidden keeps its default value, so the sort order is passed by name
    suspend operator fun invoke() = repository.entityMapper.map(
        repository.service.getContentList(
            ContentType.Video, page, pageSize, categories, tags, 2, searchTerm, sortBy, includeHidden, sort = filter
        )
    )
}
