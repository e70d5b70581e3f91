package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class ResetPasswordUseCase(val authRepository: AuthRepository) {
    // Ids of the teams the user follows.
    operator fun invoke(): List<String>? = authRepository.getUserData()?.followTeamIds?.toList()
}
