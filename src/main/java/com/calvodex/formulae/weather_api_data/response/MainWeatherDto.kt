/*
 * Decodes the main temperature and pressure block of the weather API with kotlinx.serialization.
 */
package com.calvodex.formulae.weather_api_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is nullable with a null default, so a missing key decodes to null rather than
 * failing. SerialName maps the snake_case JSON keys onto these names.
 */
@Serializable
data class MainWeatherDto(
    @JvmField val temp: Float? = null,
    @SerialName("feels_like")
    @JvmField val feelsLike: Float? = null,
    @SerialName("temp_min")
    @JvmField val tempMin: Float? = null,
    @SerialName("temp_max")
    @JvmField val tempMax: Float? = null,
    @JvmField val pressure: Int? = null,
    @JvmField val humidity: Int? = null,
    @SerialName("sea_level")
    @JvmField val seaLevel: Int? = null,
    @SerialName("grnd_level")
    @JvmField val groundLevel: Int? = null,
)
