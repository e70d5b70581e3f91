/*
 * Wraps a clicked RaceModel in a RaceResultClick and forwards it; HubEntityStateMapper later turns
 * that event into a race results screen event.
 */
package com.calvodex.formulae.latest.screens

import com.calvodex.formulae.live_hub_common.entitity.RaceModel

internal class HubEntityEventEmitter(
    private val onEvent: (LatestEvent) -> Unit,
) : (RaceModel) -> Unit {
    override fun invoke(race: RaceModel) {
        onEvent(LatestEvent.RaceResultClick(race = race))
    }
}
