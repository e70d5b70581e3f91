/*
 * Serializable wind data whose speed, deg and gust fields all default to null when missing.
 */
package com.calvodex.formulae.weather_api_data.response

import kotlinx.serialization.Serializable

@Serializable
data class WeatherWindDto(
    @JvmField val speed: Float? = null,
    @JvmField val deg: Int? = null,
    @JvmField val gust: Float? = null,
) {
    companion object;
}
