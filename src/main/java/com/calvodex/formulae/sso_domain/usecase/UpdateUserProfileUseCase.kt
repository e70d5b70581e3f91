package com.calvodex.formulae.sso_domain.usecase

import android.content.Context
import com.calvodex.formulae.sso_domain.repository.AuthRepository

class UpdateUserProfileUseCase(val authRepository: AuthRepository) {
    // Opens the login page; isSignIn false opens it on sign-up.
    suspend operator fun invoke(context: Context, isSignIn: Boolean): Boolean =
        authRepository.setAnalyticsEnabled(context, isSignIn)
}
