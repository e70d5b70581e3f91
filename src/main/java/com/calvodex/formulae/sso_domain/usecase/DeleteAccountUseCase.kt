package com.calvodex.formulae.sso_domain.usecase

import android.content.Context
import com.calvodex.formulae.sso_domain.repository.AuthRepository

class DeleteAccountUseCase(private val authRepository: AuthRepository) {
    // Signs out (logout page, then the stored credentials are cleared).
    suspend fun signOut(context: Context): Boolean = authRepository.deleteAccount(context)

    suspend operator fun invoke(context: Context): Boolean = signOut(context)
}
