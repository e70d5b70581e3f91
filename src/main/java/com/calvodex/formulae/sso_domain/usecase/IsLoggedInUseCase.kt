/*
 * Exposes AuthRepository.isLoggedIn() through isLoggedIn() and returns the repository's answer
 * unchanged on each call.
 */
package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class IsLoggedInUseCase(private val authRepository: AuthRepository) {
    fun isLoggedIn(): Boolean{
        return authRepository.isLoggedIn()
    }
}
