/*
 * Fetches articles from the CMS service and turns the raw responses into domain entities. It can
 * fetch one article by id, or a filtered and sorted page of articles. Each call goes straight to
 * CmsService, hands the response to a mapper and runs inside safeCall, so callers receive a
 * Result. No state is kept between calls.
 */
package com.calvodex.formulae.cms_data.repository

import com.calvodex.formulae.cms_data.mapper.ArticleMapper
import com.calvodex.formulae.cms_data.mapper.ContentResponseMapper
import com.calvodex.formulae.cms_data.service.CmsService
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.ContentType
import com.calvodex.formulae.cms_domain.entity.SortOrder
import com.calvodex.formulae.cms_domain.repository.ArticleRepository
import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.Result

class ArticleRepositoryImpl(
    private val contentService: CmsService,
    private val articleMapper: ArticleMapper,
    private val articleResponseMapper: ContentResponseMapper<ArticleEntity>
) : ArticleRepository {
    /**
     * The id is paired with ContentType.Article and the fixed literal 2, and featuredOnly is
     * forwarded unchanged. ArticleMapper handles this single-item response.
     */
    override suspend fun getArticle(
        articleId: Long,
        featuredOnly: Boolean
    ): Result<ArticleEntity> =
        safeCall { articleMapper.map(contentService.getContent(articleId, ContentType.Article, 2, featuredOnly)) }

    override suspend fun getArticles(
        pageNumber: Int,
        pageSize: Int,
        categories: Collection<String>,
        tags: Collection<String>,
        searchQuery: String?,
        language: String?,
        featuredOnly: Boolean,
        sortOrder: SortOrder
    ) = safeCall {
        // The list path uses ContentResponseMapper rather than ArticleMapper. Only sortOrder is
        // given by name, so it is the one parameter set beyond the positional featuredOnly.
        articleResponseMapper.map(
            contentService.getContentList(
                ContentType.Article,
                pageNumber,
                pageSize,
                categories,
                tags,
                2,
                searchQuery,
                language,
                featuredOnly,
                sort = sortOrder
            )
        )
    }
}
