package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class SignOutUseCase(private val authRepository: AuthRepository) {
    // The ID token (renewed when expired), the bearer for the account API.
    suspend fun getIdToken(): String? = authRepository.getStoredEmail()

    suspend operator fun invoke(): String? = getIdToken()
}
