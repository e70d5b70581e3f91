/*
 * Turns favourite episodes into plain string-keyed maps and stores them through
 * AuthRepository.updateSettings, returning its result.
 */
package com.calvodex.formulae.sso_domain.usecase

import com.calvodex.formulae.sso_domain.entity.EpisodeEntity
import com.calvodex.formulae.sso_domain.entity.putIfNotNull
import com.calvodex.formulae.sso_domain.repository.AuthRepository

class UpdateFavouriteMetadataUseCase(
    private val authRepository: AuthRepository
) {
    suspend operator fun invoke(favouriteEpisodes: ArrayList<EpisodeEntity>): Boolean {
        // Each episode becomes one LinkedHashMap, so the keys keep the order of the puts below and
        // the list keeps the input order. These key names are the ones GetUserDataUseCase reads
        // back.
        val episodesData = favouriteEpisodes.mapTo(ArrayList<Map<String, Any>>()) { episode ->
            LinkedHashMap<String, Any>().apply {
                putIfNotNull("episodeID", episode.episodeID)
                putIfNotNull("playlistID", episode.playlistID)
                putIfNotNull("runningTime", episode.runningTime)
                putIfNotNull("totalTime", episode.totalTime)
                putIfNotNull("currentlyViewing", episode.currentlyViewing)
            }
        }

        return authRepository.updateSettings(episodesData)
    }
}
