/*
 * Runs two-step repository updates. Each method first writes ID lists through the repository held
 * by accessChecker, then makes a second call on its own repository and returns only that second
 * call's result.
 */
package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class AuthUseCase(
    val authRepository: AuthRepository,
    private val accessChecker: AccessChecker
) {
    suspend fun signIn(
        accessToken: String?,
        refreshToken: String?,
        favouriteDriverIds: ArrayList<String>?,
        followedDriverIds: ArrayList<String>?
    ) = accessChecker.authRepository.updateFavouriteDrivers(favouriteDriverIds, followedDriverIds).let {
        authRepository.updateUserProfile(accessToken, refreshToken)
    }

    suspend fun register(
        accountNumber: String?,
        roles: String?,
        favouriteTeamIds: ArrayList<String>?,
        followedTeamIds: ArrayList<String>?
    ) = accessChecker.authRepository.updateFavouriteTeams(favouriteTeamIds, followedTeamIds).let {
        // The team update's return value is ignored; this call's value is what register returns.
        authRepository.setFavouriteTeam(accountNumber, roles)
    }
}
