package com.calvodex.formulae.live_hub_domain.repository

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.live_hub_domain.entity.LiveHubRaceEntity

interface LiveHubRepository {
    /**
     * The race of the live hub, looked up by its key.
     */
    suspend fun fetchLiveHub(raceKey: String): Result<LiveHubRaceEntity>
}
