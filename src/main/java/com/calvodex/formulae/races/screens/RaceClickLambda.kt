/*
 * Wraps each clicked race in a RacesEvent.RaceClick and forwards it to the given onEvent handler.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.sports_domain.entity.RaceEntity

internal class RaceClickLambda(
    private val onEvent: (RacesEvent) -> Unit
) : (RaceEntity) -> Unit {
    override fun invoke(race: RaceEntity) {
        onEvent(RacesEvent.RaceClick(race))
    }
}
