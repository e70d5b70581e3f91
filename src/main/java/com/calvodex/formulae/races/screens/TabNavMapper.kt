/*
 * Wraps the race from a RacesEvent.RaceClick, unchanged, in RacesEffect.OnRaceClick; any other
 * event type throws ClassCastException on the cast.
 */
package com.calvodex.formulae.races.screens

import com.calvodex.formulae.sports_domain.entity.RaceEntity

// Tab Nav Mapper
public class TabNavMapper(
    private val intent: RacesEvent,
) : () -> RacesEffect {
    public override fun invoke(): RacesEffect {
        return (intent as RacesEvent.RaceClick).race.let { raceEntity: RaceEntity ->
            RacesEffect.OnRaceClick(
                raceEntity
            )
        }
    }
}
