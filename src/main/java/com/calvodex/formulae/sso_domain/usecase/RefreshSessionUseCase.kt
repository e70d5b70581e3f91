package com.calvodex.formulae.sso_domain.usecase

import android.content.Context
import com.calvodex.formulae.sso_domain.repository.AuthRepository

class RefreshSessionUseCase(val authRepository: AuthRepository) {
    // Signs out a user whose profile is incomplete.
    suspend operator fun invoke(context: Context): Boolean = authRepository.invalidateUser(context)
}
