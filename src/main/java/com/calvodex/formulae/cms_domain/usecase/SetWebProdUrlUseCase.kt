/*
 * Fetches content through ContentQueryRepository and, on success, stores the promo URL of the
 * first link of the first item in TokenStore. Failures, missing items or links, and blank URLs all
 * leave the stored value unchanged.
 */
package com.calvodex.formulae.cms_domain.usecase

import com.calvodex.formulae.cms_domain.repository.ContentQueryRepository
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.repository.TokenStore

class SetWebProdUrlUseCase(
    private val temporaryWebProdUrlRepository: TokenStore,
    private val promoRepository: ContentQueryRepository
) {

    suspend operator fun invoke() {
        promoRepository.fetch()
            .let { it as? Result.Success }
            ?.data?.let { pa ->
                val promoLink = pa.data?.firstOrNull()?.links?.firstOrNull()?.promoUrl
                if (!promoLink.isNullOrBlank())
                    temporaryWebProdUrlRepository.setToken(promoLink)
            }
    }

}
