/*
 * Returns AuthRepository.getSessionId() unchanged as a non-null String on each invoke call.
 */
package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class VerifyEmailUseCase(val repository: AuthRepository) {
    // The user's first name.
    operator fun invoke(): String = repository.getSessionId()
}
