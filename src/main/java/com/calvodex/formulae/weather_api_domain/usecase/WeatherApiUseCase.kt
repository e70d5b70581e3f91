/*
 * Passes a city and country code to the weather repository and returns its suspending fetch result
 * unchanged.
 */
package com.calvodex.formulae.weather_api_domain.usecase

import com.calvodex.formulae.weather_api_domain.repository.WeatherRepository

class WeatherApiUseCase(val weatherApiRepository: WeatherRepository) {
    suspend fun getWeather(city: String, countryCode: String) =
        weatherApiRepository.fetchWeather(city, countryCode)
}
