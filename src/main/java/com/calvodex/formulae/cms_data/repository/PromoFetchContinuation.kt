/*
 * Holds the arguments of one promo list request and, when invoked, sends them to the repository's
 * service as a promo content list query. It then returns that response converted by the
 * repository's mapper.
 */
package com.calvodex.formulae.cms_data.repository

import com.calvodex.formulae.cms_domain.entity.ContentType
import com.calvodex.formulae.cms_domain.entity.SortOrder

/**
 * All arguments are fixed at construction, so every invocation repeats the same query.
 */
class PromoFetchContinuation(
    private val repository: PromoRepository,
    private val page: Int,
    private val pageSize: Int,
    private val categories: Collection<String>,
    private val tags: Collection<String>,
    private val searchTerm: String?,
    private val sortBy: String?,
    private val includeHidden: Boolean,
    private val filter: SortOrder,
) {
    // The parameter after includeHidden keeps its default value, so the sort order is passed by name
    suspend operator fun invoke() = repository.mapper.map(
        repository.service.getContentList(
            ContentType.Promo,
            page,
            pageSize,
            categories,
            tags,
            2,
            searchTerm,
            sortBy,
            includeHidden,
            sort = filter
        )
    )
}
