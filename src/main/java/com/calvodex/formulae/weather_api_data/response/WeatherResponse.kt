package com.calvodex.formulae.weather_api_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Current-weather answer of the weather API: conditions, main values, wind and optional
 * rain/snow volumes. The Java precipitation mapper reads rain and snow directly.
 */
@Serializable
data class WeatherResponse(
    @SerialName("weather")
    val weatherConditions: List<WeatherConditionDto>? = null,
    @SerialName("main")
    val mainWeather: MainWeatherDto? = null,
    val wind: WeatherWindDto? = null,
    @JvmField val rain: PrecipitationDto? = null,
    @JvmField val snow: PrecipitationDto? = null,
)
