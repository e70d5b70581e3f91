/*
 * Hands out the repository's UserMetadataEntity as is, or null when getUserData() returns null,
 * with no field mapping.
 */
package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.entity.UserMetadataEntity
import com.calvodex.formulae.sso_domain.repository.AuthRepository

class GetCurrentUserUseCase(private val authRepository: AuthRepository) {
    operator fun invoke(): UserMetadataEntity? = authRepository.getUserData()
}
