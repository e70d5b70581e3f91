/*
 * Forwards a preference update to AuthRepository.updateUserPreferences and returns the
 * repository's Boolean result.
 */
package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class ClearSessionUseCase(private val authRepository: AuthRepository) {
    /**
     * The seven nullable arguments are passed on by position in the order received, and nulls are
     * handed over unchanged.
     */
    suspend fun updateUser(
        favouriteDriverId: String?,
        favouriteDriverTla: String?,
        favouriteTeamId: String?,
        favouriteTeamTla: String?,
        favouriteRaceId: String?,
        countryCode: String?,
        marketingConsent: Boolean?
    ): Boolean = authRepository.updateUserPreferences(
        favouriteDriverId, favouriteDriverTla, favouriteTeamId, favouriteTeamTla, favouriteRaceId, countryCode, marketingConsent
    )
}
