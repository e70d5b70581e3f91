package com.calvodex.formulae.live_hub.components

import com.calvodex.formulae.sports_domain.entity.RaceEntity

/*
 * The race fields the live hub header reads, under the names of this race entity's version:
 * the round is the race's sequence, the event name its city. This entity carries no event type
 * (every race counts as a race, not testing) and no PDF link.
 */
internal class LiveHubRaceType(val isTesting: Boolean)

internal val RaceEntity.raceType: LiveHubRaceType get() = LiveHubRaceType(isTesting = false)
internal val RaceEntity.round: Int get() = sequence
internal val RaceEntity.eventName: String get() = city
internal val RaceEntity.pdf: String? get() = null
