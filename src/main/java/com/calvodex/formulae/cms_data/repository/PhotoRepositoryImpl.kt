/*
 * Queries photo content from the CMS service and maps each list response into PhotoEntity results
 * inside safeCall. The interface method is a short form: it fills in fixed paging and filters,
 * then delegates to the fuller public overload, which callers can also use directly.
 */
package com.calvodex.formulae.cms_data.repository

import com.calvodex.formulae.cms_data.mapper.ContentResponseMapper
import com.calvodex.formulae.cms_data.service.CmsService
import com.calvodex.formulae.cms_domain.entity.ContentType
import com.calvodex.formulae.cms_domain.entity.PhotoEntity
import com.calvodex.formulae.cms_domain.repository.ContentLookup
import com.calvodex.formulae.common_data.safeCall

class PhotoRepositoryImpl(
    private val contentService: CmsService,
    private val photoResponseMapper: ContentResponseMapper<PhotoEntity>
) : ContentLookup {
    /**
     * Fixes page 0 and size 1, with no search or language filter, and sets featuredOnly to false
     * so non-featured photos are included.
     */
    override suspend fun getPhotos(categories: List<String>, tags: List<String>) =
        getPhotos(0, 1, categories, tags, null, null, false)

    suspend fun getPhotos(
        pageNumber: Int,
        pageSize: Int,
        categories: Collection<String>,
        tags: Collection<String>,
        searchQuery: String?,
        language: String?,
        featuredOnly: Boolean
    ) = safeCall {
        // No sort argument is passed, so the parameter's declared default in CmsService applies.
        photoResponseMapper.map(
            contentService.getContentList(
                ContentType.Photo,
                pageNumber,
                pageSize,
                categories,
                tags,
                2,
                searchQuery,
                language,
                featuredOnly
            )
        )
    }
}
