package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class SignInUseCase(private val authRepository: AuthRepository)
