/*
 * Fetches current weather for a city from OpenWeatherMap's current-weather endpoint through the
 * shared HTTP client and decodes the JSON body into WeatherResponse.
 */
package com.calvodex.formulae.weather_api_data.service

import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.weather_api_data.response.WeatherResponse
import com.calvodex.formulae.weather_api_domain.entity.WeatherApiCredentials
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

class WeatherApiService(
    private val settings: ServiceUrls,
    private val httpClientProvider: HttpClientProvider,
    private val credentials: WeatherApiCredentials
) {
    internal suspend fun getCurrentWeather(
        city: String,
        countryCode: String,
        lang: String
    ): WeatherResponse = httpClientProvider
        .selectClient(true)
        .request {
            url("https://api.openweathermap.org/data/2.5/weather")
            // The key is sent as a query parameter, so it is part of the request URL.
            parameter("appid", credentials.apiKey)
            // Metric units make temperatures come back in Celsius.
            parameter("units", "metric")
            // City and country are joined with a comma, so Paris and FR give q=Paris,FR.
            parameter("q", "$city,$countryCode")
            parameter("lang", lang)
            method = HttpMethod.Get
        }
        .body()
}
