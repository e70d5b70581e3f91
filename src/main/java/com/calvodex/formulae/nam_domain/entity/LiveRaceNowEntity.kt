/*
 * Pairs a sports-domain race with this package's RaceState wrapper.
 */
package com.calvodex.formulae.nam_domain.entity

import com.calvodex.formulae.sports_domain.entity.RaceEntity

data class LiveRaceNowEntity(
    val generalRaceData: RaceEntity,
    val state: RaceState
)
