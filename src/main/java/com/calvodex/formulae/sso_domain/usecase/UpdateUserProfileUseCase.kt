package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class UpdateUserProfileUseCase(private val authRepository: AuthRepository)
