package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class SignInUseCase(val repository: AuthRepository) {
    // Id of the user's favourite driver.
    operator fun invoke(): String? = repository.getUserData()?.favDriverId?.firstOrNull()
}
