package com.calvodex.formulae.weather_api_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a reply missing any key still decodes; SerialName matches the
 * snake_case keys.
 */
@Serializable
data class MainWeatherDto(
    val temp: Float? = null,
    @SerialName("feels_like")
    val feelsLike: Float? = null,
    @SerialName("temp_min")
    val tempMin: Float? = null,
    @SerialName("temp_max")
    val tempMax: Float? = null,
    val pressure: Int? = null,
    val humidity: Int? = null,
    @SerialName("sea_level")
    val seaLevel: Int? = null,
    @SerialName("grnd_level")
    val groundLevel: Int? = null,
)
