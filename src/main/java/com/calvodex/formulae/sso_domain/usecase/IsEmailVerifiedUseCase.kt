package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class IsEmailVerifiedUseCase(
    private val authRepository: AuthRepository
) {
    /**
     * Never null in practice, because the repository returns a non-null Boolean.
     */
    operator fun invoke(): Boolean? {
        return authRepository.isEmailVerified()
    }
}
