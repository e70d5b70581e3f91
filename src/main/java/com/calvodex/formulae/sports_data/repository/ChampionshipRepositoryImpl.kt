/*
 * Fetches the latest current championship from the injected SportsDataService, passing
 * forceRefresh through unchanged. It converts the response with
 * ChampionshipMapper.mapChampionship. Both the fetch and the mapping run inside the block given to
 * safeCall.
 */
package com.calvodex.formulae.sports_data.repository

import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.sports_domain.repository.BooleanSuspendSource

class ChampionshipRepositoryImpl(
    val championshipService: SportsDataService, val championshipMapper: ChampionshipMapper) :
    BooleanSuspendSource {
    override suspend fun getLatestCurrentChampionship(forceRefresh: Boolean) = safeCall {
        championshipService.getLatestCurrentChampionship(forceRefresh)
            .run { ChampionshipMapper.mapChampionship(this) }
    }
}
