/*
 * Decides from the stored metadata whether the user follows at least one driver or team.
 */
package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.repository.AuthRepository

class HasFavouritesUseCase(
    private val authRepository: AuthRepository
) {
    /**
     * Followed drivers count only when isLoggedIn() is true, but followed teams are checked in
     * every case, and null metadata or lists give false.
     */
    fun hasFavouritesOrFollowing(): Boolean {
        if (authRepository.isLoggedIn()) {
            val userMetaData = authRepository.getUserData()
            if (userMetaData?.followDriverIds?.isNotEmpty() == true) return true
        }

        val userMetaData = authRepository.getUserData()
        if (userMetaData?.followTeamIds?.isNotEmpty() == true) return true
        return false
    }

}
