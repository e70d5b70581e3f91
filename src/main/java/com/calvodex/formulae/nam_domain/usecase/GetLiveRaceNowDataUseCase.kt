/*
 * Builds the live race snapshot for one race id by fetching live hub data through the repo of the
 * injected hub use case and mapping its sports race state onto this module's race state. Live
 * sessions and incoming upcoming races look up weather by the data's city and country code, while
 * closed races and other upcoming states carry no weather. A failed hub fetch returns its error,
 * but a failed weather lookup becomes null, so the race data still succeeds.
 */
package com.calvodex.formulae.nam_domain.usecase

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.extensions.isSuccess
import com.calvodex.formulae.common_domain.extensions.successValue
import com.calvodex.formulae.live_hub_domain.usecase.LiveHubUseCase2
import com.calvodex.formulae.nam_domain.entity.LiveRaceNowEntity
import com.calvodex.formulae.nam_domain.entity.RaceState as LiveRaceNowState
import com.calvodex.formulae.weather_api_domain.usecase.WeatherApiUseCase

class GetLiveRaceNowDataUseCase(
    private val liveHubRaceUseCase: LiveHubUseCase2,
    private val weatherApiUseCase: WeatherApiUseCase
) {
    suspend operator fun invoke(id: String): Result<LiveRaceNowEntity> {

        val result = when (val appSetting = liveHubRaceUseCase.repo.fetchLiveHub(id)) {
            is Result.Failure -> Result.Failure(appSetting.error)
            is Result.Success -> {
                val data = appSetting.data.data
                val state: LiveRaceNowState = when (val raceState = appSetting.data.state) {
                    is com.calvodex.formulae.sports_domain.entity.RaceState.SessionState -> {

                        val weatherEntity = weatherApiUseCase.getWeather(
                            data.city,
                            data.countryCode
                        ).let {
                            // Weather is optional here, so any lookup failure becomes null instead
                            // of failing the whole result.
                            if (it.isSuccess) it.successValue else null
                        }
                        LiveRaceNowState.LiveRace(raceState, weatherEntity)
                    }
                    is com.calvodex.formulae.sports_domain.entity.RaceState.ClosedState -> {
                        LiveRaceNowState.PostRace(raceState)
                    }
                    is com.calvodex.formulae.sports_domain.entity.RaceState.UpcomingRaceState -> {
                        val city = data.city
                        val countryCode = data.countryCode
                        // Of the upcoming states, only IncomingRace triggers a weather request;
                        // every other upcoming state gets null.
                        val weatherEntity = if (raceState is com.calvodex.formulae.sports_domain.entity.RaceState.UpcomingRaceState.IncomingRace) {

                            weatherApiUseCase.getWeather(city, countryCode)
                                .let {
                                    if (it.isSuccess) it.successValue else null
                                }

                        } else {
                            null
                        }
                        LiveRaceNowState.PreRace(raceState, weatherEntity)
                    }
                }
                // The hub data is passed through unchanged alongside the mapped state.
                Result.Success(
                    LiveRaceNowEntity(
                        data,
                        state = state
                    )
                )
            }
        }
        return result
    }
}
