/*
 * Wraps a clicked RaceModel in a RaceDetailClick and forwards it; RaceDetailStateMapper later
 * keeps only that race's raceId.
 */
package com.calvodex.formulae.latest.screens

import com.calvodex.formulae.live_hub_common.entitity.RaceModel

internal class HubEntityEventEmitterAlt(
    private val onEvent: (LatestEvent) -> Unit,
) : (RaceModel) -> Unit {
    override fun invoke(race: RaceModel) {
        onEvent(LatestEvent.RaceDetailClick(race = race))
    }
}
