/*
 * Fetches the current weather for one city and country, always in English, and maps the response
 * into a WeatherEntity.
 */
package com.calvodex.formulae.weather_api_data.repository

import com.calvodex.formulae.weather_api_domain.entity.WeatherEntity

class GetCurrentWeatherContinuation(
    private val repositoryImpl: WeatherRepositoryImpl,
    private val city: String,
    private val countryCode: String,
) : suspend () -> WeatherEntity {
    /**
     * Errors from the service or the mapper propagate to whoever awaits this call.
     */
    override suspend fun invoke(): WeatherEntity = repositoryImpl.mapper.map(
        repositoryImpl.service.getCurrentWeather(city, countryCode, "en")
    )
}
