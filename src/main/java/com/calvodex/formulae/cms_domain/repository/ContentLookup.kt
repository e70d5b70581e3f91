package com.calvodex.formulae.cms_domain.repository

import com.calvodex.formulae.cms_domain.entity.PhotoEntity
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.PaginatedEntity

/**
 * Looks up photos by category and tag lists (first page, one item).
 */
interface ContentLookup {
    suspend fun getPhotos(categories: List<String>, tags: List<String>): Result<PaginatedEntity<PhotoEntity>>
}
