/*
 * Checks whether a region is missing from the stored user's followed team or driver IDs. If a list
 * exists without it, passes region and country to a repository save and returns that result.
 */
package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class AccessChecker(
    val authRepository: AuthRepository,
) {
    suspend fun checkListedRegion(region: String?, country: String?) =
        authRepository.getUserData()?.followTeamIds.let { followedTeam ->
            if (followedTeam != null && !followedTeam.contains(region)) {
                authRepository.saveAccountNumber(region, country)
            } else true
        }

    suspend fun checkListedCountry(region: String?, country: String?) =
        authRepository.getUserData()?.followDriverIds.let { followedTeam ->
            if (followedTeam != null && !followedTeam.contains(region)) {
                authRepository.saveUserToken(region, country)
            } else true
        }
}
