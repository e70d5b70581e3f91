package com.calvodex.formulae.cms_domain.repository

import com.calvodex.formulae.cms_domain.entity.PromoEntity
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.PaginatedEntity

/**
 * Runs the one fixed promo query (the promo tagged "prod_url_controller").
 */
interface ContentQueryRepository {
    suspend fun fetch(): Result<PaginatedEntity<PromoEntity>>
}
