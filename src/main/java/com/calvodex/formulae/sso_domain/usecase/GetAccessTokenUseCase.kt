/*
 * Returns AuthRepository.getAccessToken() unchanged, including null, which callers must handle.
 */
package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class GetAccessTokenUseCase(private val authRepository: AuthRepository) {
    operator fun invoke(): String? = authRepository.getAccessToken()
}
