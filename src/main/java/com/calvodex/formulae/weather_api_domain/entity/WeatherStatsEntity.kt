/*
 * Current weather statistics where each temperature and the humidity come both as whole numbers
 * and as preformatted strings, while pressure has only the number.
 */
package com.calvodex.formulae.weather_api_domain.entity

data class WeatherStatsEntity(
    val temperature: Int,
    val temperatureFormatted: String,
    val feelsLikeTemperature: Int,
    val feelsLikeTemperatureFormatted: String,
    val minTemperature: Int,
    val minTemperatureFormatted: String,
    val maxTemperature: Int,
    val maxTemperatureFormatted: String,
    val pressure: Int,
    val humidity: Int,
    val humidityFormatted: String,
)
