package com.calvodex.formulae.weather_api_data.response

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response without wind keys still decodes.
 */
@Serializable
data class WeatherWindDto(
    val speed: Float? = null,
    val deg: Int? = null,
    val gust: Float? = null,
) {
    companion object;
}
