package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class SignUpUseCase(private val authRepository: AuthRepository)
