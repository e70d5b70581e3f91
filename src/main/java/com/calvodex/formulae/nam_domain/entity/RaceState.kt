/*
 * Wraps sports-domain race states into pre-race, live and post-race cases, adding optional weather
 * to the first two.
 */
package com.calvodex.formulae.nam_domain.entity

import com.calvodex.formulae.weather_api_domain.entity.WeatherEntity

sealed class RaceState {
    /**
     * Fully qualified names avoid a clash with this class's own simple name.
     */
    data class PreRace(
        val data: com.calvodex.formulae.sports_domain.entity.RaceState.UpcomingRaceState,
        val weather: WeatherEntity?
    ) : RaceState()

    data class LiveRace(
        val data: com.calvodex.formulae.sports_domain.entity.RaceState.SessionState,
        val weather: WeatherEntity?
    ) : RaceState()

    data class PostRace(val data: com.calvodex.formulae.sports_domain.entity.RaceState.ClosedState) :
        RaceState()
}
