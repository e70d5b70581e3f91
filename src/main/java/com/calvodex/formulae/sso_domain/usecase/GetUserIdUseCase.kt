/*
 * Returns AuthRepository.getUserId() as a non-null String, with no checks or caching.
 */
package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class GetUserIdUseCase(private val authRepository: AuthRepository) {
    operator fun invoke(): String = authRepository.getUserId()
}
