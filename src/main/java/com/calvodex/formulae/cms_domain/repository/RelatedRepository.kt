package com.calvodex.formulae.cms_domain.repository

import com.calvodex.formulae.cms_domain.entity.TagEntity
import com.calvodex.formulae.common_domain.Result

interface RelatedRepository {
    /**
     * Tag ids go in as strings, while TagEntity holds a Long id.
     */
    suspend fun getTags(ids: List<String>): Result<List<TagEntity>>
}
