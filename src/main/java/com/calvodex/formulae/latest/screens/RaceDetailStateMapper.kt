/*
 * Reduces a RaceDetailClick to a RaceDetailOpened event that carries only the race's raceId.
 */
package com.calvodex.formulae.latest.screens

internal class RaceDetailStateMapper(
    private val event: LatestEvent,
) : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent = LatestScreenEvent.RaceDetailOpened(
        raceId = (event as LatestEvent.RaceDetailClick).race.raceId
    )
}
