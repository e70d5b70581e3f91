package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class ResetPasswordUseCase(private val authRepository: AuthRepository)
