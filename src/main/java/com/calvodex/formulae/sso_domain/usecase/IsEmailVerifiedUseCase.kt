/*
 * Passes AuthRepository.isEmailVerified() straight through and adds no logic of its own.
 */
package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class IsEmailVerifiedUseCase(
    private val authRepository: AuthRepository
) {
    operator fun invoke(): Boolean {
        return authRepository.isEmailVerified()
    }
}
