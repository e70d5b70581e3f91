package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class ForgotPasswordUseCase(val authRepository: AuthRepository) {
    // Ids of the drivers the user follows.
    operator fun invoke(): List<String>? = authRepository.getUserData()?.followDriverIds?.toList()
}
