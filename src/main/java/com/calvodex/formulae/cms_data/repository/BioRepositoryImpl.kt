/*
 * Looks up bio content by tag through the CMS service and maps the list response into BioEntity
 * results, with safeCall producing the returned value.
 */
package com.calvodex.formulae.cms_data.repository

import com.calvodex.formulae.cms_data.mapper.BioMapper
import com.calvodex.formulae.cms_data.mapper.ContentResponseMapper
import com.calvodex.formulae.cms_data.service.CmsService
import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.cms_domain.entity.ContentType
import com.calvodex.formulae.cms_domain.repository.RelatedRepository
import com.calvodex.formulae.common_data.safeCall

class BioRepositoryImpl(
    private val contentService: CmsService, bioItemMapper: BioMapper,
    private val bioMapper: ContentResponseMapper<BioEntity>
) : RelatedRepository {
    /**
     * The query is fixed to page 0 with page size 1, no categories, and no search text or
     * language, and featuredOnly is set to true. Only the caller's tags vary, so each call
     * requests a one-item first page of featured bios matching those tags.
     */
    override suspend fun getTags(tags: List<String>) = safeCall {
        bioMapper.map(
            contentService.getContentList(
                ContentType.Bio,
                0,
                1,
                emptyList(),
                tags,
                2,
                null,
                null,
                true
            )
        )
    }

}
