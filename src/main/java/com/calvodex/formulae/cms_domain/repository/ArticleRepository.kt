/*
 * Contract for loading one article by id and pages of articles filtered by categories, tags,
 * search text, language and a video-only flag, each wrapped in a Result. Sort order defaults to
 * descending when callers omit it.
 */
package com.calvodex.formulae.cms_domain.repository

import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.SortOrder
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.PaginatedEntity

interface ArticleRepository {
    suspend fun getArticle(
        articleId: Long,
        forceRefresh: Boolean
    ): Result<ArticleEntity>

    suspend fun getArticles(
        offset: Int,
        limit: Int,
        categories: Collection<String>,
        tags: Collection<String>,
        search: String?,
        language: String?,
        onlyVideo: Boolean,
        sortOrder: SortOrder = SortOrder.DESCENDING
    ): Result<PaginatedEntity<ArticleEntity>>
}
