/*
 * Saves the profile fields required after sign-in, then authenticates through AuthRepository2
 * using the stored email.
 */
package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository
import com.calvodex.formulae.sso_domain.repository.AuthRepository2

class UpdateRequiredUserMetadataUseCase(
    private val authRepository: AuthRepository,
    private val ssoAccountRepository: AuthRepository2
) {
    suspend operator fun invoke(
        firstName: String,
        lastName: String,
        birthdate: String,
        consentToC: Boolean,
        consentMarketing: Boolean,
        countryCode: String
    ): Boolean {
        // The Boolean from this update is ignored, so the result comes only from authenticate. The
        // update finishes before the email is read.
        authRepository.updateRequiredUserMetadata(
            firstName,
            lastName,
            birthdate,
            consentToC,
            consentMarketing,
            countryCode
        )

        // Authenticate with sso using the stored email
        val userEmail = authRepository.getStoredEmail().orEmpty()
        // A null stored email becomes an empty string through orEmpty() before it is passed on.
        return ssoAccountRepository.authenticate(userEmail)
    }
}
