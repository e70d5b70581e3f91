package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository2

class SsoAccountUseCase(private val ssoAccountRepository: AuthRepository2) {
    // Deletes the account of the holder of idToken.
    suspend fun deleteAccount(idToken: String): Boolean = ssoAccountRepository.resetPassword(idToken)
}
