/*
 * Builds a PaginatedEntity from a paged CMS response: each ContentDto goes through the injected
 * item mapper via mapList, and the page info is converted separately. A missing content list gives
 * empty data rather than null.
 */
package com.calvodex.formulae.cms_data.mapper

import com.calvodex.formulae.cms_data.response.ContentDto
import com.calvodex.formulae.cms_data.response.ContentResponse
import com.calvodex.formulae.cms_domain.entity.ContentEntity
import com.calvodex.formulae.common_domain.Mapper
import com.calvodex.formulae.common_domain.entity.PaginatedEntity

class ContentResponseMapper<T : ContentEntity>(
    private val pageInfoMapper: PageInfoMapper,
    private val contentMapper: Mapper<ContentDto, T>,
) : Mapper<ContentResponse, PaginatedEntity<T>>() {
    override fun map(from: ContentResponse) = PaginatedEntity(
        data = from.content?.let { contentMapper.mapList(it) }.orEmpty(),
        metadata = PageInfoMapper.toPageInfo(from.pageInfo),
    )
}
