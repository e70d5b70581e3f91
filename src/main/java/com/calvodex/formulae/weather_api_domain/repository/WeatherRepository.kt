package com.calvodex.formulae.weather_api_domain.repository

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.weather_api_domain.entity.WeatherEntity

/**
 * Current weather of a city, given with its country code.
 */
interface WeatherRepository {
    suspend fun fetchWeather(city: String, countryCode: String): Result<WeatherEntity>
}
