package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class SignUpUseCase(val repository: AuthRepository) {
    // Id of the user's favourite team.
    operator fun invoke(): String? = repository.getUserData()?.favTeamId?.firstOrNull()
}
