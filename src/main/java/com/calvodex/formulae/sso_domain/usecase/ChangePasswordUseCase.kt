package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class ChangePasswordUseCase(private val authRepository: AuthRepository) {
    // Sends the change-password mail to the signed-in user's address.
    suspend operator fun invoke(): Boolean = authRepository.resetPassword()
}
