/*
 * Builds a display-ready UserDetailEntity from the stored user metadata, which it reads once
 * through getUserData(). Name, email, birthdate and consent are copied as they are. The country
 * code is turned into a country name through CountryListUseCase's repository. Each favourite list
 * is cut to its first entry, and loosely typed episode maps become EpisodeEntity objects. Null
 * metadata still yields an entity, with every field null and an empty episode list.
 */
package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.common_domain.usecase.CountryListUseCase
import com.calvodex.formulae.sso_domain.entity.EpisodeEntity
import com.calvodex.formulae.sso_domain.entity.UserDetailEntity
import com.calvodex.formulae.sso_domain.repository.AuthRepository

class GetUserDataUseCase(private val authRepository: AuthRepository, private val getCountryUseCase: CountryListUseCase) {
    operator fun invoke(): UserDetailEntity {
        val userMetadata = authRepository.getUserData()

        val firstName = userMetadata?.firstName
        val lastName = userMetadata?.surname
        val email = userMetadata?.email
        val dateBirth = userMetadata?.birthdate
        val countryCode = userMetadata?.countryCode
        // findById gets countryCode even when it is null, and location stays null when no country
        // is found.
        val location = getCountryUseCase.countryListRepository
            .findById(countryCode)?.name
        val marketingOptIn = userMetadata?.consentMarketing
        val favouriteDriver = userMetadata?.favDriverId?.firstOrNull()
        val favouriteTeam = userMetadata?.favTeamId?.firstOrNull()
        // Only the first race id is kept and gets a prefix, so a stored id of 12 becomes
        // FORMULA_E_RACE:12.
        val favouriteRace = userMetadata?.favRaceId?.firstOrNull()?.let { "FORMULA_E_RACE:$it" }
        val followingDriverIds = userMetadata?.followDriverIds
        val followingTeamIds = userMetadata?.followTeamIds
        // Each value is read with a safe cast, so a missing key or a value of the wrong type
        // becomes null, and a missing episodeID becomes an empty string.
        val episodes = userMetadata?.episodes?.let {
            it
                .map { episodeData ->
                    EpisodeEntity(
                        episodeID = episodeData["episodeID"] as? String ?: "",
                        playlistID = episodeData["playlistID"] as? String,
                        runningTime = episodeData["runningTime"] as? String,
                        totalTime = episodeData["totalTime"] as? String,
                        currentlyViewing = episodeData["currentlyViewing"] as? Boolean
                    )
                }
                .filter {
                    // Episodes whose episodeID is empty or only whitespace are dropped, which
                    // removes every map that had no string episodeID.
                    it.episodeID.isNotBlank()
                }
        } ?: emptyList()
        return UserDetailEntity(
            firstName = firstName,
            lastName = lastName,
            email = email,
            dateBirth = dateBirth,
            location = location,
            consentMarketing = marketingOptIn,
            favDriverId = favouriteDriver,
            favTeamId = favouriteTeam,
            favRaceId = favouriteRace,
            followDriversIds = followingDriverIds,
            followTeamsIds = followingTeamIds,
            episodes = episodes
        )
    }
}
