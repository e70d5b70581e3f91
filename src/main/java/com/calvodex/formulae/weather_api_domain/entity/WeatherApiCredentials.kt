/*
 * Holds the key that WeatherApiService sends as the appid parameter.
 */
package com.calvodex.formulae.weather_api_domain.entity

data class WeatherApiCredentials(val apiKey: String = "YOUR_OPENWEATHERMAP_API_KEY",)
