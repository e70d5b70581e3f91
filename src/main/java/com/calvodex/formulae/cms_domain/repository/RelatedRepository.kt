package com.calvodex.formulae.cms_domain.repository

import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.PaginatedEntity

interface RelatedRepository {
    /**
     * Bios tagged with any of the given tag strings (first page, one item).
     */
    suspend fun getTags(ids: List<String>): Result<PaginatedEntity<BioEntity>>
}
