/*
 * ArticleUseCase forwards article queries to ArticleRepository and strips the pagination wrapper.
 * On success it returns only the list of articles, and on failure it passes the same error
 * through. getDefaultArticles fixes every filter except tags, so callers get the first ten
 * matching articles in descending order.
 */
package com.calvodex.formulae.cms_domain.usecase

import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.SortOrder
import com.calvodex.formulae.cms_domain.repository.ArticleRepository
import com.calvodex.formulae.common_domain.Result

class ArticleUseCase(val articleRepo: ArticleRepository) {
    suspend fun getArticles(
        offset: Int,
        limit: Int,
        categories: List<String>,
        tags: List<String>,
        search: String?,
        language: String?,
        onlyVideo: Boolean,
        sortOrder: SortOrder
    ): Result<List<ArticleEntity>> {
        return when (
            val result = articleRepo.getArticles(
                offset = offset,
                limit = limit,
                categories = categories,
                tags = tags,
                search = search,
                language = language,
                onlyVideo = onlyVideo,
                sortOrder = sortOrder,
            )
        ) {
            is Result.Success -> {
                // Only the inner data list of the PaginatedEntity is kept, so any paging
                // information it carries is dropped here.
                Result.Success(
                    data = result.data.data
                )
            }

            is Result.Failure -> Result.Failure(result.error)
        }
    }

    /** The first page of articles with these tags (see the companion's getDefaultArticles). */
    suspend fun getDefaultArticles(tags: List<String>) = getDefaultArticles(this, tags)

    companion object {
        // Asks for offset 0 and limit 10, with no category, search or language filter, not
        // restricted to video, in descending order. An empty tags list passes straight through to
        // the repository unchanged.
        suspend fun getDefaultArticles(articleUseCase: ArticleUseCase, tags: List<String>) =
            articleUseCase.getArticles(
                offset = 0,
                limit = 10,
                categories = emptyList(),
                tags = tags,
                search = null,
                language = null,
                onlyVideo = false,
                sortOrder = SortOrder.DESCENDING
            )
    }
}
