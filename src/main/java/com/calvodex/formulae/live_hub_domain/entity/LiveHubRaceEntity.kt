package com.calvodex.formulae.live_hub_domain.entity

import com.calvodex.formulae.sports_domain.entity.RaceEntity
import com.calvodex.formulae.sports_domain.entity.RaceState

data class LiveHubRaceEntity(
    val data: RaceEntity,
    val state: RaceState
) {
    /**
     * Read once at construction from the race's sessions, independent of state.
     */
    val live = data.isLive
}
